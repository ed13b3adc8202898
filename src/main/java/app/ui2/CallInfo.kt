package app.ui2

import app.startup.AppContainer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block of the profile's remove dialog ("Удалить из друзей?"): ends the friendship with
 * [nick] (the repository's friend action "remove", as the friends list's remove does). The result
 * is ignored.
 */
class CallInfo(
    private val container: AppContainer,
    private val nick: String,
    private val completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        container.conversationRepository.getFriendState("remove", nick)
    }
}
