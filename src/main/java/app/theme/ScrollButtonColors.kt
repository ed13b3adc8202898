package app.theme

import androidx.compose.ui.graphics.Color
import app.ui3.ColorSchemeTokens
import app.ui3.ThemeSettings

/** Fill of the round scroll-to-bottom button over the message list. */
fun scrollButtonBackground(): Color =
    if (ThemeSettings.lightThemeState.value == true) Color.White else Color(0xFF262B33)

/** Its arrow. */
fun scrollButtonContent(): Color = ColorSchemeTokens.iconColor()
