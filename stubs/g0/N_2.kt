// Stands for the shrunk name of Compose's RectangleShapeKt (its RectangleShape is used under its own name); merged into it: TransformOrigin(x, y) as j and ColorKt's toArgb of a packed colour as H.
package g0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

object N_2 {
    /** Color(packed).toArgb() (ColorKt, merged into this holder). */
    @JvmStatic
    fun H(color: Long): Int = Color(color.toULong()).toArgb()

    /** TransformOrigin(pivotFractionX, pivotFractionY), packed as Compose packs it (x's float bits high, y's low). */
    @JvmStatic
    fun j(pivotFractionX: Float, pivotFractionY: Float): Long =
        (pivotFractionX.toRawBits().toLong() shl 32) or (pivotFractionY.toRawBits().toLong() and 0xFFFFFFFFL)
}
