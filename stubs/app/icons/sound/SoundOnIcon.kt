// Stands for material-icons' volume-up icon (Icons.AutoMirrored.Filled.VolumeUp) under an invented holder; getIcon() returns it.
package app.icons.sound

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.ui.graphics.vector.ImageVector

object SoundOnIcon {
    @JvmStatic
    fun getIcon(): ImageVector = Icons.AutoMirrored.Filled.VolumeUp
}
