// Stands for the shrunk name of Compose's SolidColor, built from a packed Color (its constructor takes the Color value class, which Java cannot pass); brush is the real SolidColor.
package g0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

class X_2(color: Long) {
    val brush: SolidColor = SolidColor(Color(color.toULong()))
}
