/*
 * Suspends until the Animatable has tweened to 1f over 220 ms.
 */
package app.chat.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

class FullScaleAnimation(private val s: Animatable<Float, AnimationVector1D>) {
    suspend fun animate() { s.animateTo(1f, tween(220)) }
}
