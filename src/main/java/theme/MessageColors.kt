package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import app.ui3.ColorSchemeTokens

// The message bubbles' colours under the names the message views read; each follows the theme
// through ColorSchemeTokens.

/** The darker end of the outgoing bubble's gradient: the accent a fifth of the way to black. */
val accentDarkColor: Color get() = lerp(ColorSchemeTokens.accent(), Color.Black, 0.2f)

/** Text and icons on the accent (outgoing bubbles, the picked reaction). */
val onAccentColor: Color get() = ColorSchemeTokens.onAccent()

/** Main text of incoming bubbles and service lines. */
val textPrimaryColor: Color get() = ColorSchemeTokens.textPrimary()

/** Secondary text of incoming bubbles (call details). */
val textSecondaryColor: Color get() = ColorSchemeTokens.muted()

/** The time and status beside an incoming message. */
val hintColor: Color get() = ColorSchemeTokens.muted()

/** The incoming bubble's fill. */
val incomingBubbleColor: Color get() = ColorSchemeTokens.surface()

/** The incoming bubble's thin outline: the main text colour, faint. */
val bubbleBorderColor: Color get() = ColorSchemeTokens.textPrimary().copy(alpha = 0.08f)

/** The round reply indicator a swipe reveals. */
val indicatorBackgroundColor: Color get() = ColorSchemeTokens.surface()

/** The chip behind service lines (joins, pins, renames). */
val serviceBackgroundColor: Color get() = ColorSchemeTokens.surface()
