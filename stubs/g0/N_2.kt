// Stands for the shrunk name of Compose's RectangleShapeKt; a is RectangleShape.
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
}
