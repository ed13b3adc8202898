// Stands for the shrunk name of kotlinx.coroutines' SafeFlow, the flow { } builder's class (private there): I(block) builds the flow.
package a6

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/** flow(block). */
fun <T> I(block: suspend FlowCollector<T>.() -> Unit): Flow<T> = flow(block)
