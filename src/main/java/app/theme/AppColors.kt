package app.theme

import androidx.compose.ui.graphics.Color
import app.ui3.ColorSchemeTokens
import app.ui3.ThemeSettings

/** The app's colours under the names the group and chat cards use; each is a theme token. */
object AppColors {
    fun accent(): Color = ColorSchemeTokens.accent()

    fun onSurface(): Color = ColorSchemeTokens.textPrimary()

    fun secondary(): Color = ColorSchemeTokens.secondary()

    fun surfaceVariant(): Color = ColorSchemeTokens.toastBackground()

    /** Dividers between rows (as app.ui3.AppColors.onSurfaceMuted). */
    fun divider(): Color = ColorSchemeTokens.muted().copy(alpha = 0.3f)

    fun primaryText(): Color = ColorSchemeTokens.textPrimary()

    fun error(): Color = ColorSchemeTokens.danger()

    fun textPrimary(): Color = ColorSchemeTokens.textPrimary()

    fun textSecondary(): Color = ColorSchemeTokens.muted()

    fun background(): Color = if (ThemeSettings.lightThemeState.value == true) Color(0xFFF2F3F5) else Color(0xFF0F1115)
}
