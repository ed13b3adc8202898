// Stands for the shrunk name of material3's SliderDefaults, called in its compiled form: colors with the colours packed as Long (0 keeps that colour's default) or as Colors, composer and changed bits last.
package K

import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

object H1_2 {
    /** SliderDefaults.colors(thumbColor, activeTrackColor, activeTickColor, inactiveTrackColor, inactiveTickColor). */
    @JvmStatic
    fun g(
        thumbColor: Long, activeTrackColor: Long, activeTickColor: Long, inactiveTrackColor: Long,
        inactiveTickColor: Long, composer: Composer, changed: Int,
    ): SliderColors {
        val call = SliderColorsCall(thumbColor, activeTrackColor, activeTickColor, inactiveTrackColor, inactiveTickColor)
        @Suppress("UNCHECKED_CAST")
        return composable<(SliderColorsCall, Composer, Int) -> SliderColors>(sliderColors).invoke(call, composer, 0)
    }

    /** The same call with the colours as Colors, for Kotlin callers that hold them. */
    @JvmStatic
    fun g(
        thumbColor: Color, activeTrackColor: Color, activeTickColor: Color, inactiveTrackColor: Color,
        inactiveTickColor: Color, composer: Composer, changed: Int,
    ): SliderColors = g(
        thumbColor.value.toLong(), activeTrackColor.value.toLong(), activeTickColor.value.toLong(),
        inactiveTrackColor.value.toLong(), inactiveTickColor.value.toLong(), composer, changed,
    )
}

private class SliderColorsCall(
    val thumbColor: Long, val activeTrackColor: Long, val activeTickColor: Long,
    val inactiveTrackColor: Long, val inactiveTickColor: Long,
)

private fun packed(value: Long): Color = if (value == 0L) Color.Unspecified else Color(value.toULong())

private val sliderColors: @Composable (SliderColorsCall) -> SliderColors = { c ->
    SliderDefaults.colors(
        thumbColor = packed(c.thumbColor),
        activeTrackColor = packed(c.activeTrackColor),
        activeTickColor = packed(c.activeTickColor),
        inactiveTrackColor = packed(c.inactiveTrackColor),
        inactiveTickColor = packed(c.inactiveTickColor),
    )
}
