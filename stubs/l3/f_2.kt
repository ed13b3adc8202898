// Stands for the shrunk name of a merged static holder; g is Compose's Size(width, height) factory, packed, n is Modifier.border(width, color, shape); c a cached icon.
package l3

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

// Other files read n(...) and the cached icon field c from it.
object f_2 {
    /** A cached icon (Filled.Link of the invite card), built once by its first user. */
    @JvmField
    var c: ImageVector? = null

    /** Size(width, height), packed as Compose packs it (width's float bits high, height's low). */
    @JvmStatic
    fun g(width: Float, height: Float): Long = Size(width, height).let {
        (it.width.toRawBits().toLong() shl 32) or (it.height.toRawBits().toLong() and 0xFFFFFFFFL)
    }

    /** modifier.border(width.dp, color, shape). */
    @JvmStatic
    @JvmName("n")
    fun n(modifier: Modifier, width: Float, color: Color, shape: Shape): Modifier = modifier.border(width.dp, color, shape)
}
