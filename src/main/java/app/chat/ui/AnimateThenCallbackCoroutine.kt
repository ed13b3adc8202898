/*
 * Coroutine body that animates progress down to 0 over 160 ms with the default easing, then calls
 * onFinished.
 */
package app.chat.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

internal class AnimateThenCallbackCoroutine(
    private val progress: Animatable<Float, AnimationVector1D>,
    private val onFinished: () -> kotlin.Unit,
) : suspend (CoroutineScope) -> kotlin.Unit {
override suspend fun invoke(scope: CoroutineScope) {
    progress.animateTo(0f, tween(durationMillis = 160))
    // animateTo suspends until the animation ends, so this runs only afterwards; cancellation
    // during the animation skips it.
    onFinished()
}
}
