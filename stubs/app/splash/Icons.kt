// Stands for material-icons' Icons.Filled under an invented holder; check() is Icons.Filled.Check.
package app.splash

import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.graphics.vector.ImageVector

object Icons {
    /** Icons.Filled.Check. */
    @JvmStatic
    fun check(): ImageVector = androidx.compose.material.icons.Icons.Filled.Check
}
