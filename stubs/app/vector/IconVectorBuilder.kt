// Stands for Compose UI's ImageVector.Builder under an invented name, as the inlined material-icons builders use it (synthetic default constructor, outlined addPath).
package app.vector

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import app.graphics.SolidBrush

class IconVectorBuilder(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, default: Int,
) {
    /**
     * ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
     * tintColor, tintBlendMode, autoMirror); bit 5 of [default] takes tintColor's default
     * (Unspecified), bit 6 tintBlendMode's (SrcIn).
     */
    private val builder = ImageVector.Builder(
        name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
        if (default and 32 != 0) Color.Unspecified else Color(tintColor.toULong()),
        if (default and 64 != 0) BlendMode.SrcIn else blendMode(tintBlendMode),
        autoMirror,
    )

    /** build(). */
    fun build(): ImageVector = builder.build()

    companion object {
        /** The outlined materialPath body: builder.addPath(nodes, fill = fill) with every other default. */
        @JvmStatic
        fun addPath(builder: IconVectorBuilder, nodes: List<PathNode>, fill: SolidBrush) {
            builder.builder.addPath(nodes, fill = fill.brush)
        }

        private fun blendMode(value: Int): BlendMode =
            listOf(BlendMode.Clear, BlendMode.Src, BlendMode.Dst, BlendMode.SrcOver, BlendMode.DstOver, BlendMode.SrcIn)
                .firstOrNull { it.hashCode() == value } ?: BlendMode.SrcIn
    }
}
