/*
 * Renders the localized change-nickname label as row content, colored with the text-button color
 * from the shared color scheme tokens.
 */
package app.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.drawing.LocaleStrings
import app.ui3.ColorSchemeTokens

internal object ChangeNickButton {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            LocaleStrings.translate("Изменить ник"),
            color = ColorSchemeTokens.textButtonColor(),
        )
    }
}
