// Stands for a material-icons holder under an invented package: rotateIcon is Icons.Filled.RotateRight, flipIcon Icons.Filled.Flip (the video editor's rotate and mirror).
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Flip
import androidx.compose.material.icons.filled.RotateRight
import androidx.compose.ui.graphics.vector.ImageVector

object AppContext {
    /** Icons.Filled.RotateRight. */
    @JvmStatic
    fun rotateIcon(): ImageVector = Icons.Filled.RotateRight

    /** Icons.Filled.Flip. */
    @JvmStatic
    fun flipIcon(): ImageVector = Icons.Filled.Flip
}
