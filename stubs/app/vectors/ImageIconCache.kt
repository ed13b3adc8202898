// Stands for material-icons' private cache of Icons.Outlined.Image under an invented holder; the inlined builder fills it once.
package app.vectors

import androidx.compose.ui.graphics.vector.ImageVector

object ImageIconCache {
    @JvmField
    var imageIcon: ImageVector? = null
}
