package app.ui3

import androidx.compose.ui.graphics.Color

/**
 * The app's colours for the current theme (ThemeSettings), read outside composables too.
 */
object ColorSchemeTokens {
    private val light: Boolean get() = ThemeSettings.lightThemeState.value == true

    /** Text and spinners on an accent-filled button. */
    fun buttonContentColor(): Color = Color.White

    /** Accent text of text buttons and links. */
    fun textButtonColor(): Color = if (light) Color(0xFF2F6FEB) else Color(0xFF6EA0FF)
}
