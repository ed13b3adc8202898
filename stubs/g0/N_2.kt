// Stands for the shrunk name of Compose's RectangleShapeKt; a is RectangleShape (merged with Path() as i and TransformOrigin(x, y) as j); e is Color(argb).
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

    /** Path(): a new empty path. */
    @JvmStatic
    fun i(): androidx.compose.ui.graphics.Path = androidx.compose.ui.graphics.Path()

    /** TransformOrigin(pivotFractionX, pivotFractionY), packed as Compose packs it (x's float bits high, y's low). */
    @JvmStatic
    fun j(pivotFractionX: Float, pivotFractionY: Float): Long =
        (pivotFractionX.toRawBits().toLong() shl 32) or (pivotFractionY.toRawBits().toLong() and 0xFFFFFFFFL)

    /** color.toArgb(), for a Color passed as such. */
    @JvmStatic
    fun H(color: Color): Int = color.toArgb()

    /** Color(argb): a colour from its ARGB value (ColorKt.Color(Long)). */
    @JvmStatic
    fun e(argb: Long): Color = Color(argb)
}

/** moveTo(x, y). */
fun androidx.compose.ui.graphics.Path.g(x: Float, y: Float) = moveTo(x, y)

/** lineTo(x, y). */
fun androidx.compose.ui.graphics.Path.f(x: Float, y: Float) = lineTo(x, y)

/** quadraticTo(x1, y1, x2, y2). */
fun androidx.compose.ui.graphics.Path.i(x1: Float, y1: Float, x2: Float, y2: Float) = quadraticTo(x1, y1, x2, y2)

/** close(). */
fun androidx.compose.ui.graphics.Path.c() = close()
