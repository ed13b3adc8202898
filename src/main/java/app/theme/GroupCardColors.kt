package app.theme

import androidx.compose.ui.graphics.Color
import app.ui3.ColorSchemeTokens

/** The leave/delete row of the group and channel cards: a destructive action. */
fun cardActionColor(): Color = ColorSchemeTokens.danger()

/** Fill of the round action buttons of the group and channel cards. */
fun circleButtonColor(): Color = ColorSchemeTokens.accent().copy(alpha = 0.14f)

/** Their icon and spinner. */
fun circleButtonContentColor(): Color = ColorSchemeTokens.accent()
