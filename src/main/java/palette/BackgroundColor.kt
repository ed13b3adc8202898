package palette

import androidx.compose.ui.graphics.Color
import app.ui3.ThemeSettings

/** The window background of the current theme. */
val BackgroundColor: Color
    get() = if (ThemeSettings.lightThemeState.value == true) Color(0xFFF4F5F7) else Color(0xFF0F1216)
