package app.chatui

import com.fenterio.app.data.remote.ChatView

/**
 * A chat row's click, bound to its chat; kind picks the body. Kind 1 opens the chat through
 * callback.
 */
class ChatClickAction(
    private val callback: (ChatView) -> Unit,
    private val chat: ChatView,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> callback(chat)
            else -> throw IllegalStateException("ChatClickAction kind $kind is not written yet")
        }
    }
}
