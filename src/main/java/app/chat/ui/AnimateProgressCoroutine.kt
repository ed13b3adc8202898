/*
 * Coroutine body that restarts a progress Animatable at 0 and runs it linearly to 1 over 720 ms.
 */
package app.chat.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

internal class AnimateProgressCoroutine(
    private val progress: Animatable<Float, AnimationVector1D>,
) : suspend (CoroutineScope) -> kotlin.Unit {
override suspend fun invoke(scope: CoroutineScope) {
    // Snapping first makes each launch replay the full sweep, even when an earlier run left the
    // value at 1.
    progress.snapTo(0f)
    progress.animateTo(1f, tween(durationMillis = 720, easing = LinearEasing))
}
}
