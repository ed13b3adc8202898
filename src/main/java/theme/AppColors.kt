package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import app.ui3.ColorSchemeTokens

/** The settings screens' colours of the current theme (ColorSchemeTokens'). */
object AppColors {
    @JvmStatic fun accent(): Color = ColorSchemeTokens.accent()

    /** The dark end of the accent gradient. */
    @JvmStatic fun accentDark(): Color = lerp(ColorSchemeTokens.accent(), Color.Black, 0.3f)

    @JvmStatic fun onAccent(): Color = ColorSchemeTokens.onAccent()

    @JvmStatic fun surface(): Color = ColorSchemeTokens.surface()

    @JvmStatic fun textPrimary(): Color = ColorSchemeTokens.textPrimary()

    @JvmStatic fun textMuted(): Color = ColorSchemeTokens.muted()

    /** The QR code is drawn in the app colour. */
    @JvmStatic fun qrForeground(): Color = ColorSchemeTokens.accent()
}
