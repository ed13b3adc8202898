/*
 * Sends an offline presence call for whatever token the shared reference holds when run is called.
 */
package app.startup

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class FetchRemoteNameJob(
    private val container: AppContainer,
    private val holder: Ref.ObjectRef<String>
) {

    suspend fun run(scope: CoroutineScope) =
        container.api.setPresence(
            holder.element,
            false
        )
}
