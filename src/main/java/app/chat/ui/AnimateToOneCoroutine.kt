/*
 * Springs the animatable to 1.0 with damping ratio 0.78 and stiffness 400, suspending until the
 * animation ends.
 */
package app.chat.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

suspend fun animateToOneCoroutine(animatable: Animatable<Float, AnimationVector1D>) {
    val spec = spring<Float>(0.78f, 400.0f)
    animatable.animateTo(1.0f, spec)
}
