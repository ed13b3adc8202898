package app.chat.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.drawing.LocaleStrings
import app.ui3.ColorSchemeTokens

/** Fixed composable contents of the chat dialogs' buttons, built once. */
object ChatDialogSingletons {
    /** ChangePhotoButton's text button: "Сменить фото" in the accent colour. */
    @JvmField
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(LocaleStrings.translate("Сменить фото"), color = ColorSchemeTokens.accent())
    }
}
