/*
 * Loops forever reading the current session token. Each non-empty token is sent as online and
 * remembered. When the loop throws, including on cancellation, the remembered token is marked
 * offline before the exception is rethrown.
 */
package app.startup

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Reports presence while a session token exists; when the loop ends, the last
 * reported token is marked offline.
 */
class ConnectionRetryLoop(
    private val container: AppContainer
) {

    suspend fun run(scope: CoroutineScope): Nothing {
        val remoteName = Ref.ObjectRef<String>()
        remoteName.element = ""
        try {
            while (true) {
                val token = container.session.store.first().value
                if (token.length > 0) {
                    container.api.setPresence(token, true)
                    remoteName.element = token
                }
                // Waits 3 s between checks while there is no token, and refreshes every 20 s once
                // there is one.
                delay(if (token.length == 0) 3000L else 20000L)
            }
        } catch (e: Throwable) {
            if (remoteName.element.length > 0) {
                // NonCancellable lets the offline call suspend even though the surrounding
                // coroutine has already been cancelled.
                withContext(NonCancellable) {
                    FetchRemoteNameJob(container, remoteName).run(this)
                }
            }
            throw e
        }
    }
}
