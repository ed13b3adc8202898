/*
 * When shouldAnimate is true, waits two frames, then stores in photoUrl either the ImageBitmap
 * cast from load.j() or null. After that it passes 1.0f and a spec built from 650, 0 and
 * LinearEasing to alpha.c.
 */
package app.chat.ui

import androidx.compose.animation.core.LinearEasing
import app.ui.state.FrameCallback
import j0.j
import n.c
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.coroutineContext
import androidx.compose.runtime.MutableState
import androidx.compose.animation.core.Animatable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer

class LoadPhotoCoroutine(
    val shouldAnimate: Boolean,
    val alpha: Animatable<Float, *>,
    val load: GraphicsLayer?,
    val photoUrl: MutableState<Any?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(
        p1: CoroutineScope
    ) {
        // With shouldAnimate false, neither photoUrl nor alpha is touched.
        if (!shouldAnimate) {
            return
        }

        // Wait two frames before loading
        N.d_2.I(coroutineContext).withFrameNanos(FrameCallback(8))
        N.d_2.I(coroutineContext).withFrameNanos(FrameCallback(8))
        val state = photoUrl
        val value = if (load == null) {
            null
        } else {
            // Any Throwable from load.j() or from the ImageBitmap cast yields null, so photoUrl is
            // set to null instead of the coroutine failing.
            try {
                load.j() as ImageBitmap
            } catch (t: Throwable) {
                null
            }
        }
        val spec = n.e_2.r(650, 0, LinearEasing)

        // The state is written before alpha.c runs.
        state.value = value
        alpha.c(1.0f, spec)
    }
}
