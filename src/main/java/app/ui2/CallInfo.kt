package app.ui2

import app.startup.AppContainer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block of the profile's delete-chat dialog: clears the chat with [nick] for this user
 * (the repository's clearChat call, which also refreshes the chat list). The result is ignored.
 */
class CallInfo(
    private val container: AppContainer,
    private val nick: String,
    private val completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        container.conversationRepository.setFavorite(nick, false)
    }
}
