// Stands for the shrunk name of Compose's LinearGradient brush; calling it builds Brush.linearGradient (offsets passed packed).
package g0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode

object E_2 {
    /** LinearGradient(colors, start, end, tileMode): 0 Clamp, 1 Repeated, 2 Mirror, 3 Decal. */
    operator fun invoke(colors: List<Color>, start: Long, end: Long, tileMode: Int): Brush = Brush.linearGradient(
        colors,
        Offset(Float.fromBits((start ushr 32).toInt()), Float.fromBits(start.toInt())),
        Offset(Float.fromBits((end ushr 32).toInt()), Float.fromBits(end.toInt())),
        when (tileMode) {
            0 -> TileMode.Clamp
            1 -> TileMode.Repeated
            2 -> TileMode.Mirror
            3 -> TileMode.Decal
            else -> throw IllegalArgumentException("TileMode $tileMode")
        },
    )
}
