// Stands for the shrunk name of material3's RippleKt: a(bounded, radius, color) is ripple(bounded, radius.dp, color) with the colour packed as Long.
package K

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.material3.ripple
import androidx.compose.ui.unit.dp

object q1_2 {
    /** ripple(bounded, radius.dp, color); a NaN radius is Dp.Unspecified. */
    @JvmStatic
    fun a(bounded: Boolean, radius: Float, color: Long): IndicationNodeFactory = ripple(bounded, radius.dp, color(color))
}
