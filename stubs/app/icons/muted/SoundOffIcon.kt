// Stands for material-icons' volume-off icon (Icons.AutoMirrored.Filled.VolumeOff) under an invented holder; getIcon() returns it.
package app.icons.muted

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.ui.graphics.vector.ImageVector

object SoundOffIcon {
    @JvmStatic
    fun getIcon(): ImageVector = Icons.AutoMirrored.Filled.VolumeOff
}
