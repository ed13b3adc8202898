package actions

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import app.cache.UsernameStatus
import app.drawing.LocaleStrings
import app.ui3.ColorSchemeTokens

/**
 * The label of the channel-link dialog's save button (FriendListContent kind 2): "Сохранить", dimmed
 * while the typed [link] is one the save (ActionDispatcher kind 3) skips: not empty and not [UsernameStatus.Free].
 */
@Composable
fun ActionLabel(status: UsernameStatus, link: MutableState<*>) {
    val saves = (link.value as String).isEmpty() || status == UsernameStatus.Free
    Text(
        LocaleStrings.translate("Сохранить"),
        color = if (saves) ColorSchemeTokens.primaryTextColor() else ColorSchemeTokens.disabledColor(),
        fontWeight = FontWeight.SemiBold,
    )
}
