/*
 * Watches a value derived from listState through snapshotFlow, skips repeated values, and passes
 * each new one to shared.ListCollector along with pages, 10 and viewModel.
 */
package app.chat.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun RefreshCoroutine(
    listState: LazyListState,
    pages: List<Any>,
    viewModel: ChatViewModel
) {
    snapshotFlow(ListStateBlock(listState, 1)).distinctUntilChanged().collect(
        shared.ListCollector(pages, 10, viewModel)
    )
}
