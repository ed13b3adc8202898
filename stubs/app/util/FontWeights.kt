// Stands for Compose UI's FontWeight.Companion under an invented holder.
package app.util

import androidx.compose.ui.text.font.FontWeight

object FontWeights {
    @JvmField val bold: FontWeight = FontWeight.Bold
}
