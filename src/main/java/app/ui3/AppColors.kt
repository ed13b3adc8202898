package app.ui3

import androidx.compose.ui.graphics.Color

/**
 * Colours of the settings screens for the current theme, drawn from [ColorSchemeTokens].
 */
object AppColors {
    /** Cards and dialogs. */
    @JvmStatic fun surface(): Color = ColorSchemeTokens.surface()

    /** Icon tiles and secondary buttons. */
    @JvmStatic fun surfaceVariant(): Color = ColorSchemeTokens.toastBackground()

    /** Text on cards. */
    @JvmStatic fun onSurface(): Color = ColorSchemeTokens.textPrimary()

    /** Secondary text on cards. */
    @JvmStatic fun onSurfaceVariant(): Color = ColorSchemeTokens.muted()

    /** Dividers between rows. */
    @JvmStatic fun onSurfaceMuted(): Color = ColorSchemeTokens.muted().copy(alpha = 0.3f)

    /** Accent: spinners, icons, the current session. */
    @JvmStatic fun primary(): Color = ColorSchemeTokens.primary()

    /** Content on the accent. */
    @JvmStatic fun onPrimary(): Color = ColorSchemeTokens.onAccent()

    /** Screen background. */
    @JvmStatic fun background(): Color = if (ThemeSettings.lightThemeState.value == true) Color(0xFFF2F3F5) else Color(0xFF0F1115)

    /** Accent fill, packed (Color.value as Long), as the compiled editor panels pass colours. */
    @JvmStatic fun accent(): Long = ColorSchemeTokens.accent().value.toLong()

    /** Content on the accent fill, packed. */
    @JvmStatic fun onAccent(): Long = ColorSchemeTokens.onAccent().value.toLong()
}
