/*
 * Jumps the animatable, without animating, to the negated offset; for example, 120 becomes -120.
 */
package app.chat.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun negateOffsetCoroutine(animatable: Animatable<Float, AnimationVector1D>, offset: Float) {
    val f = offset * -1.0f
    animatable.snapTo(f)
}
