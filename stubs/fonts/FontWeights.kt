// Stands for Compose ui-text's FontWeight.Companion under an invented holder: strong = SemiBold (as the other Delete labels).
package fonts

import androidx.compose.ui.text.font.FontWeight

object FontWeights {
    /** FontWeight.SemiBold. */
    val strong: FontWeight get() = FontWeight.SemiBold
}
