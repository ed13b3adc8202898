// Stands for a shrunk merged holder of material-icons caches; e is the one the inlined Outlined.ContentCopy builder fills.
package x4

import androidx.compose.ui.graphics.vector.ImageVector

object b_2 {
    /** The Outlined.ContentCopy vector, once built. */
    @JvmField
    var e: ImageVector? = null
}
