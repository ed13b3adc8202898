/*
 * Press-feedback node. E0 starts one coroutine that collects interactions from x and another that
 * observes node state. When drawing, f uses y's current value as the scale for the content.
 */
package app.ui3

import X.w_2

import X5.z_2

import Z.p_2

import n.e_2

import y0.o_2
import y0.*
import S4.u
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

internal class ToggleIndicationNode(
    source: InteractionSource,
) : p_2(), o_2 {

    val x: InteractionSource = source
    val y: Animatable<Float, *> = e_2.a(1f)

    override fun E0() {
        z_2.u(A0()) {
            CollectInteractionsJob(this@ToggleIndicationNode).collect(this)
        }

        z_2.u(A0()) {
            ObserveToggleJob(this@ToggleIndicationNode).observe()
        }
    }

    override fun f(drawScope: ContentDrawScope) {
        val scale = (y.value as Number).toFloat()

        // Values near 1 skip the transform: 1 and 0.9995 draw plainly, while 0.95 from a press is
        // scaled.
        if (scale >= 0.999f) {
            drawScope.drawContent()
            return
        }

        val k = drawScope.k
        
        val l = k.X()

        // Scale the content around the center, then restore the canvas
        val context = k.drawContext
        val size = context.n()
        context.canvas.save()
        // The finally block runs even if drawContent throws.
        try {
            context.transform
                .u(scale, scale, l)
            drawScope.drawContent()
        } finally {
            w_2.z(context, size)
        }
    }
}
