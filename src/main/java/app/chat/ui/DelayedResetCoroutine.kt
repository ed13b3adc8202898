/*
 * Scrolls the list to the message id held in unloaded once that message appears in pages.
 * Otherwise it asks for older messages and leaves the id for a later run.
 */
package app.chat.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal suspend fun DelayedResetCoroutine(
    pages: List<Any>, viewModel: ChatViewModel,
    unloaded: MutableState<Any?>, scope: CoroutineScope,
    listState: LazyListState
) {
    if ((unloaded.value as Number).toLong() <= 0L || pages.isEmpty()) return
    // not in the list yet: load older messages and stop
    if (indexOfMessageById(pages, (unloaded.value as Number).toLong()) < 0) {
        viewModel.loadMore()
        return
    }
    X5.z_2.i(150L)
    scrollToMessage(
        scope,
        pages, listState, viewModel, (unloaded.value as Number).toLong()
    )
    // Setting this to 0 marks the request as done, so the guard at the top makes later runs return
    // early.
    unloaded.value = 0L
}
