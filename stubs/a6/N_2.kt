// Stands for the shrunk name of kotlinx.coroutines' flow operators (FlowKt): h = distinctUntilChanged; b = Flow.collect(collector).
package a6

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

object N_2 {
    /** distinctUntilChanged(). */
    fun <T> h(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()
}

/** collect(collector). */
suspend fun <T> Flow<T>.b(collector: FlowCollector<T>) = collect(collector)
