package app.theme

import androidx.compose.ui.graphics.Color
import app.ui3.ColorSchemeTokens

/** The app's colours under the names the group and chat cards use; each is a theme token. */
object AppColors {
    fun accent(): Color = ColorSchemeTokens.accent()

    fun onSurface(): Color = ColorSchemeTokens.textPrimary()

    fun secondary(): Color = ColorSchemeTokens.secondary()

    fun surfaceVariant(): Color = ColorSchemeTokens.toastBackground()

    /** Dividers between rows. */
    fun divider(): Color = app.ui3.AppColors.onSurfaceMuted()

    fun primaryText(): Color = ColorSchemeTokens.textPrimary()

    fun error(): Color = ColorSchemeTokens.danger()

    fun textPrimary(): Color = ColorSchemeTokens.textPrimary()

    fun textSecondary(): Color = ColorSchemeTokens.muted()

    fun background(): Color = app.ui3.AppColors.background()

    fun surface(): Color = ColorSchemeTokens.surface()

    fun onAccent(): Color = ColorSchemeTokens.onAccent()

    /** The halo behind a supporter's avatar. */
    fun highlight(): Color = ColorSchemeTokens.accent()
}
