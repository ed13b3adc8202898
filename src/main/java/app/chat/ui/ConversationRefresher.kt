/*
 * Joins the current conversation's channel through the repository, using the conversation id, or
 * peerId when that id is empty. A failed result calls overlayo1, and success does nothing further.
 */
package app.chat.ui

import app.call.StateSetterAction
import com.fenterio.app.data.remote.Conversation
import kotlinx.coroutines.CoroutineScope

class ConversationRefresher(
    val repository_internals: ChatViewModel,
    val overlayo1: StateSetterAction
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val conversation = this.repository_internals
        val sha256 = (conversation.conversation.value as Conversation).id.ifEmpty { conversation.peerId }
        val smartwords = conversation.repository.joinChannel(sha256)
        if (smartwords.isFailure) {
            this.overlayo1.invoke()
        }
    }
}
