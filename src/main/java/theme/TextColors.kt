package theme

import androidx.compose.ui.graphics.Color
import app.ui3.ColorSchemeTokens

/** Main text of the current theme. */
val TextPrimary: Color get() = ColorSchemeTokens.textPrimary()

/** Secondary text (handles, hints, subtitles) of the current theme. */
val TextSecondary: Color get() = ColorSchemeTokens.textSecondary()

/** Tint of a row's trailing icon (a chevron) of the current theme. */
val IconTintColor: Color get() = ColorSchemeTokens.iconColor()
