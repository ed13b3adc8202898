package app.chat.ui

import androidx.compose.animation.core.LinearEasing
import app.ui.state.FrameCallback
import j0.j
import n.c
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.coroutineContext

class LoadPhotoCoroutine(
    val shouldAnimate: Boolean,
    val alpha: n.d_2<Float, *>,
    val load: j0.c_2?,
    val photoUrl: N.b0_2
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
        // A null load and a throwing load both store null in photoUrl; alpha still goes to 1.0f.
        val value = if (load == null) {
            null
        } else {
            try {
                load.j() as g0.g_2
            } catch (t: Throwable) {
                null
            }
        }
        val spec = n.e_2.r(650, 0, LinearEasing)

        state.value = value
        alpha.c(1.0f, spec)
    }
}
