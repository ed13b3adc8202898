package app.theme

import androidx.compose.ui.graphics.Color
import app.ui3.ColorSchemeTokens

/** The app's colours under the names the group and chat cards use; each is a theme token. */
object AppColors {
    fun accent(): Color = ColorSchemeTokens.accent()

    fun primaryText(): Color = ColorSchemeTokens.textPrimary()

    fun error(): Color = ColorSchemeTokens.danger()
}
