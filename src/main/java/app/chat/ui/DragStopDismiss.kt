package app.chat.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlin.math.abs

/**
 * The media viewer's drag stop: a page dragged past a third of the fade distance (300 of 900) or
 * flung dismisses the viewer ([onDismiss]); otherwise it goes back to its place.
 */
class DragStopDismiss(
    val offset: Animatable<Float, AnimationVector1D>,
    val onDismiss: () -> Any?,
) : suspend (CoroutineScope, Float) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, velocity: Float) {
        if (abs(offset.value) > 300f || abs(velocity) > 2000f) {
            onDismiss()
        } else {
            offset.animateTo(0f)
        }
    }
}
