// Stands for the shrunk name of Compose's RectangleShapeKt; a is RectangleShape.
package g0

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object N_2 {
    @JvmField
    val a: Shape = RectangleShape
}
