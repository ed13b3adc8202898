/*
 * Forwards repository.flow into a producer scope. loadState runs in a job tied to collection: it
 * starts when collection starts and is cancelled on completion, error or cancellation.
 */
package app.store

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

internal class StateCollector(private val repository: Repository) {
    suspend fun collect(scope: ProducerScope<Any?>) {
        // Created lazily so that loading begins only when onStart fires.
        val fetch = scope.launch(start = CoroutineStart.LAZY) { repository.loadState() }
        repository.flow
            .onStart { fetch.start() }
            .onCompletion { fetch.cancel() }
            .collect { scope.send(it) }
    }
}
