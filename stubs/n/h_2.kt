// Stands for the shrunk name of Compose animation-core's AnimateAsStateKt: b(target, spec, label, composer, changed, default) is animateFloatAsState(target, spec, label = label) with visibilityThreshold and finishedListener at their defaults.
package n

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

object h_2 {
    /** animateFloatAsState(targetValue, animationSpec, label = label); bit 1 of [default] is the default spring, bit 3 the default label. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun b(targetValue: Float, animationSpec: AnimationSpec<Float>?, label: String?, composer: Composer, changed: Int, default: Int): State<Float> {
        val call = AnimateCall(
            targetValue,
            if (default and 2 != 0) null else animationSpec,
            if (default and 8 != 0) null else label,
        )
        return composable<(AnimateCall, Composer, Int) -> State<Float>>(animate).invoke(call, composer, 0)
    }
}

private class AnimateCall(val targetValue: Float, val animationSpec: AnimationSpec<Float>?, val label: String?)

private val animate: @Composable (AnimateCall) -> State<Float> = { c ->
    animateFloatAsState(c.targetValue, c.animationSpec ?: spring(), label = c.label ?: "FloatAnimation")
}

/** Casts a @Composable lambda to its compiled FunctionN type, without the arity check `as` makes. */
@Suppress("UNCHECKED_CAST")
private fun <T> composable(value: Any): T = value as T
