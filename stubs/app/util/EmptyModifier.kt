// Stands for Compose UI's Modifier (the empty companion) under an invented holder.
package app.util

import androidx.compose.ui.Modifier

object EmptyModifier {
    @JvmField val instance: Modifier = Modifier
}
