package app.call

import com.fenterio.app.MeowApp
import com.fenterio.app.data.remote.ApiClient
import kotlinx.coroutines.flow.first

/**
 * What the call code talks to the server through: the app's one ApiClient (callers name it api,
 * client and apiClient) and the signed-in token ("" when logged out).
 */
internal class CallEngine(
    val api: ApiClient,
    private val readToken: suspend () -> String,
) {
    val client: ApiClient get() = api
    val apiClient: ApiClient get() = api

    suspend fun token(): String = readToken()

    companion object {
        /** The engine of the running app: its container's ApiClient and session store. */
        fun fromApp(): CallEngine {
            val graph = checkNotNull(MeowApp.instance) { "MeowApp not started" }.graph
            return CallEngine(graph.api) { graph.session.store.first().value }
        }
    }
}
