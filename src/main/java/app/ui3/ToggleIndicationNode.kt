package app.ui3

import S4.u_2

import X.w_2

import X5.z_2

import Z.p_2

import n.d_2
import n.e_2

import s.l_2

import y0.G
import y0.o_2
import y0.*
import S4.u

internal class ToggleIndicationNode(
    source: l_2,
) : p_2(), o_2 {

    val x: l_2 = source
    val y: d_2<Float, *> = e_2.a(1f)

    /**
     * Two separate coroutines in the node's scope, so collecting interactions and observing state
     * run independently.
     */
    override fun E0() {
        z_2.u(A0()) {
            CollectInteractionsJob(this@ToggleIndicationNode).collect(this)
        }

        z_2.u(A0()) {
            ObserveToggleJob(this@ToggleIndicationNode).observe()
        }
    }

    override fun f(drawScope: G) {
        val scale = (y.value as Number).toFloat()

        // At 0.999 or above, draw directly and skip the canvas transform entirely.
        if (scale >= 0.999f) {
            drawScope.drawContent()
            return
        }

        val k = drawScope.k
        
        val l = k.X()

        // Scale the content around the center, then restore the canvas
        val context = k.drawContext
        val size = context.n()
        context.f().save()
        try {
            (context.l_3 as u_2)
                .u(scale, scale, l)
            drawScope.drawContent()
        } finally {
            // Runs even if drawing throws, so the canvas is always restored.
            w_2.z(context, size)
        }
    }
}
