/*
 * Fetches messages for chatStore and the conversation id, falling back to peerId when the id is
 * empty. On success the result is merged into serverMessages, de-duplicated by id and sorted with
 * MessageKeyComparator(1).
 */
package app.chat.ui

import com.fenterio.app.data.remote.Conversation
import com.fenterio.app.data.remote.MsgView
import kotlinx.coroutines.CoroutineScope

class MessagesLoader(
    val chatId: ChatViewModel,
    val chatStore: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val message_item = this.chatId
        val data_repository = message_item.repository
        val stEvicted = (message_item.conversation.value as Conversation).id
        val newMessages_1 =
            data_repository.fetchMessages(
                this.chatStore,
                stEvicted.ifEmpty { message_item.peerId }
            )
        if (newMessages_1.isSuccess) {
            // getOrThrow cannot throw here because isSuccess was checked first.
            val mediastoreobservable_1 = newMessages_1.getOrThrow() as List<*>
            if (mediastoreobservable_1.isEmpty()) {
                // An empty page sets fetching to true, and this method never sets it back.
                message_item.fetching = true
            }
            val mediastoreobservable = message_item.serverMessages
            // Fetched messages come first, so for a repeated id the fetched copy wins. For
            // example, stored [id 5 old, id 4] plus fetched [id 5 new] keeps id 5 new and id 4.
            val emit = mediastoreobservable_1 + (mediastoreobservable.value as Iterable<*>)
            // Keeps the first message for each id.
            val f32 = HashSet<Long>()
            val f32_1 = ArrayList<MsgView>()
            for (msg_textColor in emit) {
                val msg_timeColor = (msg_textColor as MsgView).id
                if (f32.add(msg_timeColor)) {
                    f32_1.add(msg_textColor)
                }
            }
            mediastoreobservable.value = f32_1.sortedWith(MessageKeyComparator(1))
        }
        // Cleared on both success and failure, but only if fetchMessages returns rather than
        // throws.
        message_item.loadingMore = false
    }
}
