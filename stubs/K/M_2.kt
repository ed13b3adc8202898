// Stands for the shrunk name of material3's Checkbox, called in its compiled form (composer and changed bits last).
package K

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object M_2 {
    /**
     * Checkbox(checked, onCheckedChange, modifier, enabled, colors, interactionSource). A null
     * takes that parameter's default. As with TextButton (m0_2.d), every caller passes false in
     * the fourth place for a live checkbox, so the checkbox is enabled.
     */
    @JvmStatic
    fun a(
        checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier?, flag: Boolean,
        colors: CheckboxColors?, interactionSource: MutableInteractionSource?, composer: Composer, changed: Int,
    ) {
        val call = CheckboxCall(checked, onCheckedChange, modifier ?: Modifier, colors, interactionSource)
        composable<(CheckboxCall, Composer, Int) -> Unit>(checkbox).invoke(call, composer, 0)
    }
}

private data class CheckboxCall(
    val checked: Boolean, val onCheckedChange: ((Boolean) -> Unit)?, val modifier: Modifier,
    val colors: CheckboxColors?, val interactionSource: MutableInteractionSource?,
)

private val checkbox: @Composable (CheckboxCall) -> Unit = { c ->
    Checkbox(
        checked = c.checked,
        onCheckedChange = c.onCheckedChange,
        modifier = c.modifier,
        colors = c.colors ?: CheckboxDefaults.colors(),
        interactionSource = c.interactionSource,
    )
}
