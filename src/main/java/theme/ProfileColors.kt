package theme

import androidx.compose.ui.graphics.Color
import app.ui3.ColorSchemeTokens

/** The page behind the profile's cards, and the lines between rows. */
val Background: Color get() = app.ui3.AppColors.background()

/** Destructive actions: block, delete. */
val Danger: Color get() = ColorSchemeTokens.danger()

/** The profile's cards and dialogs. */
val Surface: Color get() = ColorSchemeTokens.surface()

/** The thumb of a switch that is on. */
val SwitchThumb: Color get() = ColorSchemeTokens.onAccent()

/** The track of a switch that is off. */
val SwitchTrackOff: Color get() = ColorSchemeTokens.disabledColor()
