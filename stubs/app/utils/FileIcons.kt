// Stands for material-icons' private cache of Icons.AutoMirrored.Outlined.InsertDriveFile under an invented holder; the inlined builder fills it once.
package app.utils

import androidx.compose.ui.graphics.vector.ImageVector

object FileIcons {
    @JvmField
    var fileIcon: ImageVector? = null
}
