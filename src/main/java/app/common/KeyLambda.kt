package app.common

import com.fenterio.app.data.remote.ChatView

/**
 * The app's merged key functions for lazy lists; [kind] picks the item type. Kind 21 keys a chat
 * row by its nick (UiLambda kind 6, the forward sheet's chats).
 */
class KeyLambda(private val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = when (kind) {
        21 -> (item as ChatView).nick
        else -> throw IllegalStateException("KeyLambda kind $kind is not written yet")
    }
}
