package theme

import androidx.compose.ui.graphics.Color
import app.ui3.ColorSchemeTokens

// The chat screen's colours under the names its composables read; each is the ColorSchemeTokens
// colour of that role, so they follow the theme.

/** Accent: the picked reaction, links. */
val accentColor: Color get() = ColorSchemeTokens.accent()

/** Main text of menus and sheets. */
val textColor: Color get() = ColorSchemeTokens.textPrimary()

/** Menu icons. */
val iconColor: Color get() = ColorSchemeTokens.iconColor()

/** Icon and title of a flagged (destructive) menu item. */
val highlightColor: Color get() = ColorSchemeTokens.danger()

/** The background of popups: the message menu and the reaction bar. */
val popupBackground: Color get() = ColorSchemeTokens.surface()

/** The background of dialogs and bottom sheets. */
val dialogBackground: Color get() = ColorSchemeTokens.surface()
