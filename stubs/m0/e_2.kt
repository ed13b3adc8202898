// Stands for the shrunk name of Compose's ImageVector.Builder as the inlined material-icons builders call it: the $default constructor (tint packed as Long), a(builder, nodes, fill) the icons' materialPath (addPath with their stroke defaults), b() build().
package m0

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/**
 * ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
 * tintColor, tintBlendMode, autoMirror); a set bit 5 of [mask] takes tintColor's default
 * (Unspecified). tintBlendMode is always its default, SrcIn (bit 6 is set at every call).
 */
class e_2(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int,
) {
    private val builder = ImageVector.Builder(
        name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
        if (mask and 32 != 0) Color.Unspecified else Color(tintColor.toULong()),
        // BlendMode keeps its Int constructor internal; every caller takes the default (bit 6 set).
        BlendMode.SrcIn,
        autoMirror,
    )

    /** build(). */
    fun b(): ImageVector = builder.build()

    companion object {
        /** The icons' materialPath: addPath(nodes, NonZero, fill = fill's SolidColor, no stroke). */
        @JvmStatic
        fun a(builder: e_2, nodes: List<PathNode>, fill: g0.X_2) {
            builder.builder.addPath(
                nodes, PathFillType.NonZero, "", fill.brush, 1f, null, 1f, 1f,
                StrokeCap.Butt, StrokeJoin.Bevel, 1f,
            )
        }
    }
}
