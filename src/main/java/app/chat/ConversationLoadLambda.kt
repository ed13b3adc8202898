package app.chat

import com.fenterio.app.data.remote.Conversation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Emits the cached conversation, then polls the server for it, waiting up to
 * 1.5 seconds or until a refresh signal arrives between polls. A partial
 * response is merged into the cached conversation and not saved locally.
 */
suspend fun ConversationRepository.loadConversationStream(
    conversationId: String, collector: FlowCollector<Conversation>
) {
    var seed = conversations[conversationId]
    if (seed == null) {
        // A conversation holding only its id is used when nothing is stored, so the collector
        // always gets a first value.
        seed = dataSource.loadConversation(conversationId) ?: Conversation(conversationId)
    }
    conversations[conversationId] = seed
    collector.emit(seed)
    val token = authToken()
    while (true) {
        // Re-read on every pass so the cursor comes from the latest merged value.
        val cached = conversations[conversationId]
        // A failed fetch emits nothing; the loop just waits and retries.
        api.fetchMessages(
            token, conversationId,
            0L,
            cursor = cached?.rev ?: ""
        ).getOrNull()?.let { fetched ->
            val merged = if (fetched.same && cached != null) {
                // Fields not listed are kept from the cache; an empty title falls back to the
                // cached one, and any error is cleared.
                cached.copy(
                    online = fetched.online,
                    participants = fetched.participants,
                    title = fetched.title.ifEmpty { cached.title },
                    typing = fetched.typing,
                    lastSeen = fetched.lastSeen,
                    typingWho = fetched.typingWho,
                    rev = fetched.rev
                )
            } else {
                fetched
            }
            conversations[conversationId] = merged
            // Only full responses are saved, so the store never holds a partial merge.
            if (!fetched.same) {
                dataSource.saveConversation(conversationId, merged)
            }
            collector.emit(merged)
        }
        withTimeoutOrNull(1500L) {
            conversationRefresh.receive()
        }
    }
}

/** The conversation stream's flow body, as NickSubmitter builds it: [loadConversationStream] of [conversationId]. */
class ConversationLoadLambda(
    private val repository: ConversationRepository,
    private val conversationId: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (FlowCollector<Conversation>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Conversation>) =
        repository.loadConversationStream(conversationId, collector)
}
