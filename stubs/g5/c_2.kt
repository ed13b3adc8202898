// Stands for a shrunk merged static holder; b is Compose's IntOffset(x, y), packed; also material icons (x Filled.Notifications, y Filled.PhotoCamera); c is the Filled.Language cache, e the Filled.Tune cache.
package g5

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.ui.graphics.vector.ImageVector

object c_2 {
    /** Icons.Filled.Notifications (unmute). */
    @JvmStatic
    fun x(): ImageVector = Icons.Filled.Notifications

    /** IntOffset(x, y), packed as Compose packs it (x high, y low). */
    @JvmStatic
    fun b(x: Int, y: Int): Long = (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)

    // Also material-icons pieces: y() is Icons.Filled.PhotoCamera; f is the cache the inlined
    // Outlined.BookmarkBorder builder fills.

    /** The Outlined.BookmarkBorder vector, once built. */
    @JvmField
    var f: ImageVector? = null

    /** Icons.Filled.PhotoCamera. */
    @JvmStatic
    fun y(): ImageVector = Icons.Filled.PhotoCamera

    /** The Filled.Tune vector, once built. */
    @JvmField
    var e: ImageVector? = null

    /** The Filled.Language vector, once built. */
    @JvmField
    var c: androidx.compose.ui.graphics.vector.ImageVector? = null
}
