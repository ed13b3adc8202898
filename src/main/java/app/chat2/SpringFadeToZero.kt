/*
 * Springs the value to zero with damping 0.8, which is below 1 and so slightly bouncy, and
 * stiffness 400.
 */
package app.chat2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

suspend fun springFadeToZero(animator: Animatable<Float, AnimationVector1D>) {
    val spec = spring<Float>(
        dampingRatio = 0.8f,
        stiffness = 400f
    )
    animator.animateTo(0.0f, spec)
}
