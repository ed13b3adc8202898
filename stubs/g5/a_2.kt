// Stands for the shrunk name of a material-icons holder; h is the Filled.Storage cache.
package g5

object a_2 {
    /** The Filled.Storage vector, once built. */
    @JvmField
    var h: androidx.compose.ui.graphics.vector.ImageVector? = null
}
