/*
 * Suspends while animating the value to zero with the default spec.
 */
package app.chat2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun fadeToZero(animator: Animatable<Float, AnimationVector1D>) {
    animator.animateTo(0.0f)
}
