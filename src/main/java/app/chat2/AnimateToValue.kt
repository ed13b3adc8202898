/*
 * Jumps the animator straight to the given value, with no animation.
 */
package app.chat2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun animateToValue(animator: Animatable<Float, AnimationVector1D>, value: Float) {
    animator.snapTo(value)
}
