// Stands for a shrunk merged static holder; b is Compose's IntOffset(x, y), packed (the material-icons caches merged in: c is the Filled.Language cache, e the Filled.Tune cache, f the Outlined.BookmarkBorder cache).
package g5

import androidx.compose.ui.graphics.vector.ImageVector

object c_2 {
    /** IntOffset(x, y), packed as Compose packs it (x high, y low). */
    @JvmStatic
    fun b(x: Int, y: Int): Long = (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)

    /** The Outlined.BookmarkBorder vector, once built. */
    @JvmField
    var f: ImageVector? = null

    /** The Filled.Tune vector, once built. */
    @JvmField
    var e: ImageVector? = null

    /** The Filled.Language vector, once built. */
    @JvmField
    var c: androidx.compose.ui.graphics.vector.ImageVector? = null
}
