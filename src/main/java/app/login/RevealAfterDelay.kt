/*
 * Plays two reveal animations to 1 in sequence, pauses, then calls the finish callback.
 */
package app.login

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

internal class RevealAfterDelay(
    private val firstAnimation: Animatable<Float, *>,
    private val secondAnimation: Animatable<Float, *>,
    private val onFinished: () -> Unit,
) {
    /**
     * Each step suspends until it is done, so a full run takes about 520 + 420 + 460 = 1400 ms.
     */
    suspend operator fun invoke() {
        firstAnimation.animateTo(1f, tween(520, easing = FastOutSlowInEasing))
        secondAnimation.animateTo(1f, tween(420, easing = FastOutSlowInEasing))
        delay(460)
        onFinished()
    }
}
