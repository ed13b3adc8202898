/*
 * Feeds a snapshotFlow built from ChatMenuState over the list state into a ListCollector holding
 * participants and selection. collect keeps this coroutine suspended for as long as the flow runs.
 */
package app.chat.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

class SubscriptionCollector(
    val source: LazyListState,
    val participants: List<*>,
    val selection: MutableState<Any?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow(ChatMenuState(this.source, 2)).collect(
            shared.ListCollector(this.participants, 11, this.selection)
        )
    }
}
