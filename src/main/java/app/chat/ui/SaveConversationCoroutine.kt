/*
 * Calls setChatPrefs on the view model's repository with the current conversation's id and
 * forceRefresh. The cast throws if viewModel.conversation.value is null or not a Conversation.
 */
package app.chat.ui

import app.chat.ConversationRepository
import com.fenterio.app.data.remote.Conversation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SaveConversationCoroutine(
    val viewModel: ChatViewModel,
    val forceRefresh: Boolean,
    val continuation: Continuation<Unit>? = null
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(
        p1: CoroutineScope
    ) {
        val repository: ConversationRepository = viewModel.repository
        val conversation = (viewModel.conversation.value as Conversation)
            .id

        // An empty id falls back to the view model's conversation id
        repository.setChatPrefs(
            u = if (conversation.length == 0) {
                viewModel.conversationId
            } else {
                conversation
            },
            w = forceRefresh
        )
    }
}
