// Stands for the shrunk name of Compose animation's EnterExitTransitionKt: fadeIn$default (b) and fadeOut$default (c); mask bit 1: default spec, 2: default alpha.
package m

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

object B_2 {
    /** fadeIn(animationSpec); the initial alpha stays 0. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(animationSpec: FiniteAnimationSpec<*>?, mask: Int): EnterTransition =
        if (mask and 1 != 0 || animationSpec == null) fadeIn(spring(stiffness = 400f))
        else fadeIn(animationSpec as FiniteAnimationSpec<Float>)

    /** fadeOut(animationSpec); the target alpha stays 0. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun c(animationSpec: FiniteAnimationSpec<*>?, mask: Int): ExitTransition =
        if (mask and 1 != 0 || animationSpec == null) fadeOut(spring(stiffness = 400f))
        else fadeOut(animationSpec as FiniteAnimationSpec<Float>)
}
