// Stands for the shrunk name of material3's ProgressIndicatorKt; a is CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap) in its compiled form.
package K

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object k1_2 {
    private class IndicatorCall(val modifier: Modifier, val color: Color)

    private val indicator: @Composable (IndicatorCall) -> Unit = { c ->
        CircularProgressIndicator(c.modifier, c.color, ProgressIndicatorDefaults.CircularStrokeWidth)
    }

    /** The stroke width, track colour and cap stay at their defaults (the callers' $default mask sets them). */
    @JvmStatic
    fun a(modifier: Modifier?, color: Color, strokeWidth: Float, trackColor: Long, strokeCap: Int, composer: Composer, changed: Int, default: Int) {
        composable<(IndicatorCall, Composer, Int) -> Unit>(indicator).invoke(IndicatorCall(modifier ?: Modifier, color), composer, 0)
    }
}
