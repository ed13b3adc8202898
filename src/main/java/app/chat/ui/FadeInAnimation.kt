/*
 * Springs alpha up to 1 with damping ratio 0.72 and stiffness 400, but only when its value is
 * below 1. Otherwise it returns at once.
 */
package app.chat.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import kotlinx.coroutines.CoroutineScope

class FadeInAnimation(
    val alpha: Animatable<Float, *>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if ((this.alpha.value as Number).toFloat() < 1.0f) {
            this.alpha.animateTo(
                1.0f,
                spring(
                    0.72f,
                    400.0f
                )
            )
        }
    }
}
