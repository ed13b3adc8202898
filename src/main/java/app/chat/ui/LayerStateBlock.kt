package app.chat.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import g0.*

/**
 * Mode 0 and modes 1, 7, 8, 9 behave the same; o must be a GraphicsLayerScope and state.value a Number.
 */
class LayerStateBlock(val state: State<Any?>, val mode: Int) : M5.c_2 {
    // mode selects which layer properties follow the state value
    override fun b(o: Any?): Any {
        val gr = o as GraphicsLayerScope
        when (mode) {
            0 -> {
                gr.h((state.value as Number).toFloat()); gr.i((state.value as Number).toFloat())
            }
            1,
            7, 8, 9 -> {
                gr.h((state.value as Number).toFloat()); gr.i((state.value as Number).toFloat())
            }
            2, 3,
            6 -> {
                gr.a((state.value as Number).toFloat())
            }
            4, 5 -> {
                gr.g((state.value as Number).toFloat())
            }
            else -> {
                // Maps the value onto 0.6..1.0 for h: 0 gives 0.6, 0.5 gives 0.8, 1 gives 1.0.
                gr.h((state.value as Number).toFloat() * 0.4f + 0.6f); gr.a((state.value as Number).toFloat())
            }
        }
        return Unit
    }
}
