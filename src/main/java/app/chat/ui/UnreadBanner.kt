package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import i18n.tr
import theme.accentColor
import theme.serviceBackgroundColor

/** The strip over the first unread message of the list. */
@Composable
fun UnreadBanner() {
    Box(
        Modifier.fillMaxWidth().padding(vertical = 6.dp).background(serviceBackgroundColor.copy(alpha = 0.85f)).padding(vertical = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(tr("Новые сообщения"), color = accentColor, fontSize = 13.sp, fontWeight = FontWeight.Medium)
    }
}

/** The id held by a list-position state (the first unread message's id). */
fun messagesOf(state: MutableState<Long>): Long = state.value
