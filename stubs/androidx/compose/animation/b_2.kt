// Stands for the shrunk name of Compose animation's AnimationModifierKt: a(modifier, spec, default) is modifier.animateContentSize(spec); bit 0 of the default mask takes the default spec.
package androidx.compose.animation

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize

object b_2 {
    /** modifier.animateContentSize(spec), or with its default spec when bit 0 of [default] is set or spec is null. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a(modifier: Modifier, spec: Any?, default: Int): Modifier =
        if (default and 1 != 0 || spec == null) modifier.animateContentSize()
        else modifier.animateContentSize(spec as FiniteAnimationSpec<IntSize>)
}
