// Stands for the shrunk name of a material-icons getter holder; q() is Icons.Filled.Check; h is the Filled.Storage cache.
package g5

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.graphics.vector.ImageVector

object a_2 {
    /** Icons.Filled.Check. */
    @JvmStatic
    fun q(): ImageVector = Icons.Filled.Check

    /** The Filled.Storage vector, once built. */
    @JvmField
    var h: androidx.compose.ui.graphics.vector.ImageVector? = null
}
