// Stands for the shrunk name of Compose animation's EnterTransitionImpl(TransitionData), built through slideIn, and EnterTransition.plus (a); Kotlin users import m.G and m.a.
package m

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.slideIn
import androidx.compose.ui.unit.IntOffset

/** The enter transition of [data]'s slide (the only part these callers set). */
@Suppress("UNCHECKED_CAST")
fun G(data: X_2): EnterTransition {
    val slide = data.slide ?: return EnterTransition.None
    return slideIn(slide.animationSpec as FiniteAnimationSpec<IntOffset>, slide.slideOffset)
}

/** this + enter. */
fun EnterTransition.a(enter: EnterTransition): EnterTransition = this + enter
