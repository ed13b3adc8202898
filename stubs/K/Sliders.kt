// The composable lambdas behind K.h2_2 (Slider, RangeSlider), in a file of their own: the Compose compiler names their ComposableSingletons class after the file, and h2_2.kt's name would clash with H2_2.kt's (ComposableSingletons$H2_2Kt).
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

internal class SliderCall(
    val value: Float, val onValueChange: (Any?) -> Any?, val modifier: Modifier,
    val valueRange: ClosedFloatingPointRange<Float>, val steps: Int, val onValueChangeFinished: (() -> Unit)?,
    val colors: SliderColors?, val interactionSource: MutableInteractionSource?,
)

/**
 * Neither this Slider nor the RangeSlider below passes `enabled`, so both always take material3's
 * default of true, whatever flag the caller gives.
 */
internal val slider: @Composable (SliderCall) -> Unit = { c ->
    Slider(
        value = c.value,
        onValueChange = { c.onValueChange(it) },
        modifier = c.modifier,
        valueRange = c.valueRange,
        steps = c.steps,
        onValueChangeFinished = c.onValueChangeFinished,
        colors = c.colors ?: SliderDefaults.colors(),
        interactionSource = c.interactionSource ?: remember { MutableInteractionSource() },
    )
}

internal class RangeSliderCall(
    val value: ClosedFloatingPointRange<Float>, val onValueChange: (Any?) -> Any?, val modifier: Modifier,
    val valueRange: ClosedFloatingPointRange<Float>, val steps: Int, val onValueChangeFinished: (() -> Unit)?,
    val colors: SliderColors?,
)

internal val rangeSlider: @Composable (RangeSliderCall) -> Unit = { c ->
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
