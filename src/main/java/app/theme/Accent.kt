package app.theme

import androidx.compose.ui.graphics.Color
import app.ui3.ColorSchemeTokens

/** Accent of the current theme (the text-button and link colour), e.g. the call screen's pulse ring. */
fun accentColor(): Color = ColorSchemeTokens.textButtonColor()
