package chatlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.ui.ChatItemContent
import avatar.Avatar
import chats.ChatsUiState
import com.fenterio.app.data.remote.ChatView

/** The chat selector and the chat strip, called in compiled form (composer and changed bits last). */
object ChatListViews {
    /** The chats to pick from, one row each; a tap hands the ChatView to [onSelect]. */
    @JvmStatic
    fun chatSelector(uiState: ChatsUiState, chats: List<ChatView>, onSelect: Function1<*, *>, composer: Composer, changed: Int) {
        uncheckedCast<(ChatsUiState, List<ChatView>, Function1<*, *>, Composer, Int) -> Unit>(selector)
            .invoke(uiState, chats, onSelect, composer, changed)
    }

    /** The chats' avatars in one row; a tap anywhere on it calls [onClick]. */
    @JvmStatic
    fun chatStrip(chats: List<*>, modifier: Modifier, onClick: () -> Unit, composer: Composer, changed: Int) {
        uncheckedCast<(List<*>, Modifier, () -> Unit, Composer, Int) -> Unit>(strip).invoke(chats, modifier, onClick, composer, changed)
    }
}

@Suppress("UNCHECKED_CAST")
private val selector: @Composable (ChatsUiState, List<ChatView>, Function1<*, *>) -> Unit = { _, chats, onSelect ->
    val row = ChatItemContent(chats, onSelect as (Any?) -> Unit, 0)
    LazyColumn {
        items(chats.size) { index -> row(this, index) }
    }
}

private val strip: @Composable (List<*>, Modifier, () -> Unit) -> Unit = { chats, modifier, onClick ->
    Row(
        modifier.clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        chats.forEach { chat -> Avatar((chat as ChatView).nick, 36.dp) }
    }
}

/** Casts a @Composable lambda to its compiled FunctionN type, without the arity check `as` makes. */
@Suppress("UNCHECKED_CAST")
private fun <T> uncheckedCast(value: Any): T = value as T
