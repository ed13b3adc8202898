package app.session

import com.fenterio.app.data.remote.ApiClient
import com.fenterio.app.data.remote.SessionView
import kotlinx.coroutines.flow.first

/**
 * The account's device sessions on the server: listed, and ended one by one or all but this one.
 */
class DeviceSessions(private val api: ApiClient, private val session: AppHolder) {

    /** The sessions as the server lists them. */
    class Sessions(val sessions: List<SessionView>)

    private suspend fun token(): String = session.store.first().value

    /** The session list; throws when loading fails. */
    suspend fun getSessions(): Sessions = Sessions(api.getSessions(token()).getOrThrow())

    /** Ends the session [id]; throws when the server refuses. */
    suspend fun terminateSession(id: String) {
        api.endSession(token(), id).getOrThrow()
    }

    /** Ends every session but the current one. */
    suspend fun terminateOtherSessions() {
        for (other in getSessions().sessions.filter { !it.current }) {
            terminateSession(other.id)
        }
    }

    /** The session list, or the failure. */
    suspend fun fetchSessions(): Result<List<SessionView>> = runCatching { getSessions().sessions }

    /** Ends the session [id], or every other session when [id] is empty. */
    suspend fun setActiveSession(id: String): Result<Unit> = runCatching {
        if (id.isEmpty()) terminateOtherSessions() else terminateSession(id)
    }
}
