package app.startup

import app.chat.ConversationRepository
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import outcome.value

/**
 * Friend requests as the friends list's coroutine classes call them, with their own continuation.
 */
class FriendsApi(private val repository: ConversationRepository) {
    /**
     * POSTs [act] ("add", "accept", "remove", ...) for [nick] through the repository (which also
     * refreshes the friends list). Returns COROUTINE_SUSPENDED and later resumes [continuation]
     * with the boxed Result; a reply ready at once is returned as the Result's value (the state
     * string, or a Failure).
     */
    @Suppress("UNCHECKED_CAST")
    fun friendAction(act: String, nick: String, continuation: Continuation<Any?>): Any? {
        val call: suspend () -> Any? = { repository.getFriendState(act, nick) }
        val outcome = (call as (Continuation<Any?>) -> Any?)(continuation)
        if (outcome === COROUTINE_SUSPENDED) return outcome
        return (outcome as Result<Any?>).value
    }
}
