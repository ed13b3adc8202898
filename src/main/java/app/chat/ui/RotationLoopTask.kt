/*
 * Suspends forever: it animates from the current value to 360 over 1100 ms, snaps back to 0 and
 * repeats. It ends only when its coroutine is cancelled.
 */
package app.chat.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun rotationLoopTask(animatable: Animatable<Float, AnimationVector1D>) {
    while (true) {
        animatable.animateTo(
            targetValue = 360f,
            animationSpec = tween(durationMillis = 1100)
        )
        animatable.snapTo(0f)
    }
}
