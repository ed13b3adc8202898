// Stands for Compose UI's Color.Black and Color.copy(alpha) under an invented holder.
package app.util

import androidx.compose.ui.graphics.Color

object BrushFactory {
    val black: Color get() = Color.Black
    @JvmStatic fun withAlpha(color: Color, alpha: Float): Color = color.copy(alpha = alpha)
}
