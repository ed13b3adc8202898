/*
 * On each animator frame, sets the reveal view's radius to the animated value and invalidates the
 * view so it redraws the hole.
 */
package app.ui3

import android.animation.ValueAnimator

internal class RevealAnimationListener(
    private val view: CircleRevealView,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        // The animator must produce Float values, or this cast throws.
        view.radius = it.getAnimatedValue() as Float
        view.invalidate()
    }
}
