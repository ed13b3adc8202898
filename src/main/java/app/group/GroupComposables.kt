package app.group

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.drawing.LocaleStrings
import app.ui3.ColorSchemeTokens

/** The group screens' button labels. */
object GroupComposables {
    /** The block confirmation's button (ChannelActionLauncher kind 3 blocks the chat). */
    val confirmButtonContent: @Composable RowScope.() -> Unit = {
        Text(LocaleStrings.translate("Заблокировать"), color = ColorSchemeTokens.danger())
    }
}
