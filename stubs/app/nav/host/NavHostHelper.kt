// Stands for Compose animation's EnterExitTransitionKt: the horizontal slides and the fades' `$default` forms.
package app.nav.host

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally

object NavHostHelper {
    /** slideInHorizontally(initialOffsetX = offset), the default spec. */
    @JvmStatic
    fun slideIn(offset: (Any?) -> Any?): EnterTransition = slideInHorizontally { offset(it) as Int }

    /** slideOutHorizontally(targetOffsetX = offset), the default spec. */
    @JvmStatic
    fun slideOut(offset: (Any?) -> Any?): ExitTransition = slideOutHorizontally { offset(it) as Int }

    /** fadeIn$default(animationSpec, mask): a set mask bit (0 animationSpec, 1 initialAlpha) takes that parameter's default. */
    @JvmStatic
    fun fadeIn(animationSpec: FiniteAnimationSpec<Float>?, mask: Int): EnterTransition =
        if (mask and 1 != 0) fadeIn() else fadeIn(animationSpec = animationSpec!!)

    /** fadeOut$default(animationSpec, mask): a set mask bit (0 animationSpec, 1 targetAlpha) takes that parameter's default. */
    @JvmStatic
    fun fadeOut(animationSpec: FiniteAnimationSpec<Float>?, mask: Int): ExitTransition =
        if (mask and 1 != 0) fadeOut() else fadeOut(animationSpec = animationSpec!!)
}
