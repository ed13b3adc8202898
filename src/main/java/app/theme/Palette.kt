package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The theme's colours under the names the chat-list code reads. */
object Palette {
    val primary: Color
        @Composable get() = MaterialTheme.colorScheme.primary

    val error: Color
        @Composable get() = MaterialTheme.colorScheme.error

    val onSurface: Color
        @Composable get() = MaterialTheme.colorScheme.onSurface
}
