/*
 * Plays two animations to 1 in sequence, pauses, then calls the finish callback.
 */
package app.login

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

internal class DismissAfterDelay(
    private val firstAnimation: Animatable<Float, *>,
    private val secondAnimation: Animatable<Float, *>,
    private val onFinished: () -> Unit,
) {
    /**
     * Each animateTo suspends until it completes, so a full run lasts about 480 + 460 + 440 = 1380
     * ms before onFinished fires.
     */
    suspend operator fun invoke() {
        firstAnimation.animateTo(1f, tween(480, easing = FastOutSlowInEasing))
        secondAnimation.animateTo(1f, tween(460, easing = FastOutSlowInEasing))
        delay(440)
        onFinished()
    }
}
