// Stands for a shrunk merged holder of material-icons caches; e is the one the inlined Outlined.Delete builder fills.
package a

import androidx.compose.ui.graphics.vector.ImageVector

object a_2 {
    /** The Outlined.Delete vector, once built. */
    @JvmField
    var e: ImageVector? = null

    /** The Filled.Bookmark vector, once built. */
    @JvmField
    var a: ImageVector? = null
}
