package app.theme

import androidx.compose.ui.graphics.Color
import app.ui3.ColorSchemeTokens

/** The theme's colours under the names drawing code reads (ColorSchemeTokens). */
object ThemeColors {
    /** The accent of the current theme. */
    fun accent(): Color = ColorSchemeTokens.accent()
}
