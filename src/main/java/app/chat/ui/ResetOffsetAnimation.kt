/*
 * Suspends while the offset springs back to 0 with damping ratio 0.6 and stiffness 400, so it can
 * overshoot before settling.
 */
package app.chat.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

class ResetOffsetAnimation(val offsetAnimation: Animatable<Float, AnimationVector1D>) {
    suspend operator fun invoke() {
        offsetAnimation.animateTo(0f, spring(0.6f, 400f))
    }
}
