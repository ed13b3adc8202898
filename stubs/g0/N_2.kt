// Stands for the shrunk name of Compose's RectangleShapeKt; a is RectangleShape (merged with TransformOrigin(x, y) as j and ColorKt's toArgb of a packed colour as H).
package g0

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb

object N_2 {
    @JvmField
    val a: Shape = RectangleShape

    /** Color(packed).toArgb() (ColorKt, merged into this holder). */
    @JvmStatic
    fun H(color: Long): Int = Color(color.toULong()).toArgb()


    /** TransformOrigin(pivotFractionX, pivotFractionY), packed as Compose packs it (x's float bits high, y's low). */
    @JvmStatic
    fun j(pivotFractionX: Float, pivotFractionY: Float): Long =
        (pivotFractionX.toRawBits().toLong() shl 32) or (pivotFractionY.toRawBits().toLong() and 0xFFFFFFFFL)


}




