// Stands for the shrunk name of material3's RangeSlider, called in its compiled form (composer and changed bits last).
@file:JvmName("h2_2RangeSlider")
package K

import androidx.compose.material3.RangeSlider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

object h2_2 {
    /**
     * RangeSlider(value, onValueChange, modifier, valueRange, steps, onValueChangeFinished,
     * colors). A null takes that parameter's default (0..1 for valueRange). As with Checkbox
     * (M_2.a), callers pass false in the fourth place for a live slider, so it is enabled.
     */
    @JvmStatic
    fun b(
        value: ClosedFloatingPointRange<Float>, onValueChange: (Any?) -> Any?, modifier: Modifier?, flag: Boolean,
        valueRange: ClosedFloatingPointRange<Float>?, steps: Int, onValueChangeFinished: (() -> Unit)?,
        colors: SliderColors?, composer: Composer, changed: Int,
    ) {
        val call = RangeSliderCall(value, onValueChange, modifier ?: Modifier, valueRange ?: 0f..1f, steps, onValueChangeFinished, colors)
        (rangeSlider as ComposableLambda).invoke(call, composer, 0)
    }
}

private class RangeSliderCall(
    val value: ClosedFloatingPointRange<Float>, val onValueChange: (Any?) -> Any?, val modifier: Modifier,
    val valueRange: ClosedFloatingPointRange<Float>, val steps: Int, val onValueChangeFinished: (() -> Unit)?,
    val colors: SliderColors?,
)

private val rangeSlider: @Composable (RangeSliderCall) -> Unit = { c ->
    RangeSlider(
        value = c.value,
        onValueChange = { c.onValueChange(it) },
        modifier = c.modifier,
        valueRange = c.valueRange,
        steps = c.steps,
        onValueChangeFinished = c.onValueChangeFinished,
        colors = c.colors ?: SliderDefaults.colors(),
    )
}
