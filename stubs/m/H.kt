// Stands for the shrunk name of Compose animation's ExitTransitionImpl(TransitionData), built through slideOut, and ExitTransition.plus (a); Kotlin users import m.H and m.a.
package m

import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.slideOut
import androidx.compose.ui.unit.IntOffset

/** The exit transition of [data]'s slide (the only part these callers set). */
@Suppress("UNCHECKED_CAST")
fun H(data: X_2): ExitTransition {
    val slide = data.slide ?: return ExitTransition.None
    return slideOut(slide.animationSpec as FiniteAnimationSpec<IntOffset>, slide.slideOffset)
}

/** this + exit. */
fun ExitTransition.a(exit: ExitTransition): ExitTransition = this + exit
