package app.chat.ui

import g0.*
import i0.*
import f0.*
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope

class ProgressArcBlock(
    val fraction: Float,
    val state: Any,
    val mode: Int
) : M5.c_2 {
    override fun b(o: Any?): Any {
        // Mode 0 needs o as GraphicsLayerScope and state as UiMessage; other modes need DrawScope and a State
        // state.
        if (mode == 0) {
            val gr = o as GraphicsLayerScope
            gr.h(0.4f * fraction + 0.6f); gr.i(gr.l)
            gr.a(fraction.coerceIn(0f, 1f))
            gr.p(g0.N_2.j(if ((state as UiMessage).mine) 1f else 0f, 1f))
            return Unit
        }
        val d = o as DrawScope
        val stroke = d.B(2.5f)
        val s = g0.u_2.c
        // a negative fraction draws a fixed 100 degree arc
        val end = if (fraction >= 0f) ((state as State<Any?>).value as Number).toFloat().coerceAtLeast(
            0.04f
        ) * 360f else 100f
        // Offset by half a stroke and shrunk by a whole stroke, so the stroke's outer edge stays
        // within the size.
        d.k0(s, -90f, end, f4.a_2.f(stroke / 2, stroke / 2), l3.f_2.g(Size.d(d.d()) - stroke, Size.b(d.d()) - stroke), 1.0f, i0.h_2(stroke, 0f, 1, 0, 26), null, 3)
        return Unit
    }
}
