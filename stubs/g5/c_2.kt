// Stands for the shrunk name of a merged material-icons holder: y() is Icons.Filled.PhotoCamera; f is the cache the inlined Outlined.BookmarkBorder builder fills.
package g5

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.ui.graphics.vector.ImageVector

object c_2 {
    /** The Outlined.BookmarkBorder vector, once built. */
    @JvmField
    var f: ImageVector? = null

    /** Icons.Filled.PhotoCamera. */
    @JvmStatic
    fun y(): ImageVector = Icons.Filled.PhotoCamera
}
