// Stands for a shrunk merged material-icons holder; v is Icons.Filled.DeleteSweep (clear history).
package u6

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.ui.graphics.vector.ImageVector

object l_2 {
    @JvmStatic
    fun v(): ImageVector = Icons.Filled.DeleteSweep
}
