package app.chatactions

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.chat2.ChatController
import com.fenterio.app.data.remote.ChatView
import kotlinx.coroutines.launch

/**
 * The confirm button of a chat's clear-history dialog (kind 4): closes the dialog and clears the
 * history, for the other person too when [forBoth] is on in a one-to-one chat.
 */
class ChatViewAction(
    val controller: ChatController,
    val chat: ChatView,
    val forBoth: MutableState<Any?>,
    val dialog: MutableState<Any?>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        dialog.value = null
        val both = !chat.group && !chat.channel && forBoth.value == true
        controller.viewModelScope.launch { controller.repository.setFavorite(chat.nick, both) }
    }
}
