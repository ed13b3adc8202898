/*
 * Reads the current value of an Animatable and, depending on mode, either wraps it as an integer
 * in a T0.h_2 result or writes it into graphics layer setters.
 */
package app.chat.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.graphics.GraphicsLayerScope
import g0.*
import kotlin.math.roundToInt

class ValueBlock(val value: Animatable<*, *>, val mode: Int) : M5.c_2 {
    override fun b(o: Any?): Any {
        // Modes 0 and 3 return a T0.h_2; the other modes change o and return Unit.
        return when (mode) {
            0 -> {
                // roundToInt rounds to the nearest integer, so 2.6 gives 3. Mode 3 truncates
                // toward zero instead, so 2.6 gives 2.
                T0.h_2(g5.c_2.b((value.value as Number).toFloat().roundToInt(), 0))
            }
            // Mode 1 clamps the value to 0..1, so 1.3 is applied as 1.0; mode 2 passes the raw
            // value.
            1 -> {
                (o as GraphicsLayerScope).a((value.value as Number).toFloat().coerceIn(0f, 1f))
                Unit
            }
            2 -> {
                (o as GraphicsLayerScope).g((value.value as Number).toFloat())
                Unit
            }
            3 -> {
                T0.h_2(g5.c_2.b((value.value as Number).toFloat().toInt(), 0))
            }
            else -> {
                // Any mode outside 0 to 3 lands here and applies the same value to both gr.h and
                // gr.i.
                val gr = o as GraphicsLayerScope
                gr.h((value.value as Number).toFloat()); gr.i((value.value as Number).toFloat())
                Unit
            }
        }
    }
}
