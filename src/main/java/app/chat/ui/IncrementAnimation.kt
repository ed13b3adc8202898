/*
 * Moves the Animatable by delta at once through snapTo, which cancels any animation running on it.
 */
package app.chat.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

class IncrementAnimation(private val s: Animatable<Float, AnimationVector1D>, private val delta: Float) {
    suspend fun animate() { s.snapTo(s.value + delta) }
}
