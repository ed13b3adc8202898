// Stands for Compose foundation's RoundedCornerShape(dp) under an invented holder, the radius passed as the Float of its Dp.
package app.util

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object CornerShapes {
    @JvmStatic fun rounded(radius: Float): Shape = RoundedCornerShape(radius.dp)
}
