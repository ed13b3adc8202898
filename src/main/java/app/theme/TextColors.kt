package app.theme

import androidx.compose.ui.graphics.Color
import app.ui3.ColorSchemeTokens

/** Accent text of the current theme: dialog buttons such as Cancel and Save. */
val AccentColor: Color get() = ColorSchemeTokens.textButtonColor()

/** Destructive actions of the current theme: Delete and Block buttons. */
val DangerColor: Color get() = ColorSchemeTokens.danger()

/** Secondary text of the current theme: the quiet Cancel of the edit dialogs. */
val SecondaryTextColor: Color get() = ColorSchemeTokens.muted()
