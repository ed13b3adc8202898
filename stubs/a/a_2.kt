// Stands for a shrunk merged holder of material-icons caches; e is the one the inlined Outlined.Delete builder fills; D is the app's handle of a nick (util.handleOf), merged in.
package a

import androidx.compose.ui.graphics.vector.ImageVector

object a_2 {
    /** The Outlined.Delete vector, once built. */
    @JvmField
    var e: ImageVector? = null

    /** The Filled.Bookmark vector, once built. */
    @JvmField
    var a: ImageVector? = null

    /** The handle of [nick] (util.handleOf). */
    @JvmStatic
    fun D(nick: String): String = util.handleOf(nick)
}
