// Stands for Compose's SolidColor brush under an invented name, built from a packed Color.
package app.graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

class SolidBrush(color: Long) {
    /** SolidColor(Color(color)). */
    val brush: SolidColor = SolidColor(Color(color.toULong()))
}
