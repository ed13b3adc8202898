package theme

import androidx.compose.ui.graphics.Color
import app.ui3.ColorSchemeTokens

/** The accent of the current theme: prompts such as "add a description". */
val Accent: Color get() = ColorSchemeTokens.accent()
