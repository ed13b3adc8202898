/*
 * Emits the repository's current value, then each later value until the repository closes. The
 * start state is read in the repository scope's context. A Failure rethrows its error, and a
 * Closed start ends collection without emitting anything.
 */
package app.store

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.withContext

internal class RefreshCollector(private val repository: Repository) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        val startState = withContext(repository.scope.coroutineContext) { repository.readState() }
        when (startState) {
            is Loaded -> collector.emit(startState.value)
            is NotLoaded -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            is Failure -> throw startState.error
            is Closed -> return
        }
        // Дальнейшие изменения состояния, начиная с первого отличного от стартового
        collector.emitAll(
            repository.stateFlow()
                .takeWhile { it !is Closed }
                .dropWhile { it == startState }
                .map { if (it is Failure) throw it.error; (it as Loaded).value }
        )
    }
}
