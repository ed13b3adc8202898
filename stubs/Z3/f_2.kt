// Stands for a shrunk merged static holder; B is Compose's Brush.radialGradient(colors, center, radius) (center passed packed).
package Z3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object f_2 {
    /** Brush.radialGradient(colors, center, radius). */
    @JvmStatic
    fun B(colors: List<Color>, center: Long, radius: Float): Brush =
        Brush.radialGradient(colors, Offset(Float.fromBits((center ushr 32).toInt()), Float.fromBits(center.toInt())), radius)
}
