/*
 * Mode 0 copies scale.i() into gr.h and gr.i, and writes values read from state into gr.q and
 * gr.u. Any other mode toggles the scale and resets state.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope
import g0.*

class ScaleAlphaBlock(
    val scale: N.e0_2,
    val state: MutableState<Any?>,
    val mode: Int
) : M5.c_2 {
    override fun b(o: Any?): Any {
        if (mode == 0) {
            val gr = o as GraphicsLayerScope
            gr.h(scale.i()); gr.i(scale.i())
            gr.q(f0.c_2.e((state.value as f0.c_2).a)); gr.u(f0.c_2.f((state.value as f0.c_2).a))
            return Unit
        }
        // toggles between 1 and 2.5 and resets the offset
        val to = if (scale.i() > 1f) 1f else 2.5f; scale.k(to);
        // Writing f0.c_2(0L) here means mode 0 reads this reset value on its next run.
        state.value = f0.c_2(0L)
        return Unit
    }
}
