/*
 * Animates toward a target read from the pointer scope over 220 ms, easing in fast and ending
 * linearly, then runs action.
 */
package app.chat2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.ui.input.pointer.PointerInputScope
import s0.G

suspend fun scrollOffsetAnimator(
    animator: Animatable<Float, AnimationVector1D>,
    scrollInfo: PointerInputScope,
    action: () -> Unit
) {
    // Target is the negated upper 32 bits of the packed G value
    val scrolled = -(scrollInfo.G shr 32).toInt().toFloat()
    val offsetSpec = tween<Float>(
        durationMillis = 220,
        easing = FastOutLinearInEasing
    )
    animator.animateTo(scrolled, offsetSpec)
    // Runs only after animateTo returns; if the animation is cancelled, it throws and action is
    // skipped.
    action.invoke()
}
