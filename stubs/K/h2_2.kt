// Stands for the shrunk name of material3's SliderKt: b is RangeSlider, f is Slider, called in its compiled form (composer and changed bits last).
@file:JvmName("h2_2RangeSlider")
package K

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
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
        @Suppress("UNCHECKED_CAST")
        composable<(RangeSliderCall, Composer, Int) -> Unit>(rangeSlider).invoke(call, composer, 0)
    }

    /**
     * Slider(value, onValueChange, modifier, enabled, valueRange, steps, onValueChangeFinished,
     * colors, interactionSource). A set bit n of [default] takes parameter n's default (modifier,
     * enabled true, 0..1, 0 steps, none, SliderDefaults.colors(), none); the slider is always
     * enabled, as with RangeSlider above.
     */
    @JvmStatic
    fun f(
        value: Float, onValueChange: (Any?) -> Any?, modifier: Modifier?, flag: Boolean,
        valueRange: ClosedFloatingPointRange<Float>?, steps: Int, onValueChangeFinished: (() -> Unit)?,
        colors: SliderColors?, interactionSource: MutableInteractionSource?, composer: Composer, changed: Int, default: Int,
    ) {
        fun given(bit: Int) = default and (1 shl bit) == 0
        val call = SliderCall(
            value, onValueChange,
            if (given(2)) modifier ?: Modifier else Modifier,
            if (given(4)) valueRange ?: 0f..1f else 0f..1f,
            if (given(5)) steps else 0,
            if (given(6)) onValueChangeFinished else null,
            if (given(7)) colors else null,
            if (given(8)) interactionSource else null,
        )
        @Suppress("UNCHECKED_CAST")
        composable<(SliderCall, Composer, Int) -> Unit>(slider).invoke(call, composer, 0)
    }
}
