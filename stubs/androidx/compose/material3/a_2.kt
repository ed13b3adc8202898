// Stands for the shrunk name of material3's CheckboxKt: a is Checkbox in its compiled form (composer, changed bits and the $default mask last).
package androidx.compose.material3

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object a_2 {
    /**
     * Checkbox(checked, onCheckedChange, modifier, enabled, colors, interactionSource). The fourth
     * argument is the shrunk call's own slot and is not read; bit 2 of [default] takes modifier's
     * default, bit 4 enabled's (true), bit 5 colors' and bit 6 interactionSource's.
     */
    @JvmStatic
    fun a(
        checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier?, unused: Any?,
        enabled: Boolean, colors: CheckboxColors?, interactionSource: MutableInteractionSource?,
        composer: Composer, changed: Int, default: Int,
    ) {
        val call = CheckboxCall(
            checked, onCheckedChange,
            if (default and 4 != 0) Modifier else modifier ?: Modifier,
            if (default and 16 != 0) true else enabled,
            if (default and 32 != 0) null else colors,
            if (default and 64 != 0) null else interactionSource,
        )
        composable<(CheckboxCall, Composer, Int) -> Unit>(checkbox).invoke(call, composer, 0)
    }
}

/** Casts a @Composable lambda to its compiled FunctionN type, without the arity check `as` makes. */
@Suppress("UNCHECKED_CAST")
private fun <T> composable(value: Any): T = value as T

private class CheckboxCall(
    val checked: Boolean, val onCheckedChange: ((Boolean) -> Unit)?, val modifier: Modifier,
    val enabled: Boolean, val colors: CheckboxColors?, val interactionSource: MutableInteractionSource?,
)

private val checkbox: @Composable (CheckboxCall) -> Unit = { c ->
    Checkbox(
        checked = c.checked, onCheckedChange = c.onCheckedChange, modifier = c.modifier, enabled = c.enabled,
        colors = c.colors ?: CheckboxDefaults.colors(), interactionSource = c.interactionSource,
    )
}
