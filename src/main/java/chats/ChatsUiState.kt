package chats

import com.fenterio.app.data.remote.ChatView

/** What the chat selector shows: the chat picked in it, none at first. */
data class ChatsUiState(
    val selected: ChatView? = null,
)
