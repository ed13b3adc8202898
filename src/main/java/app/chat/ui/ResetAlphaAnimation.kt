/*
 * Suspends while the wrapped Animatable springs back to 0 with default spring settings, then
 * resumes the caller.
 */
package app.chat.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

class ResetAlphaAnimation(val alphaAnimation: Animatable<Float, AnimationVector1D>) {
    suspend operator fun invoke() {
        alphaAnimation.animateTo(0f, spring())
    }
}
