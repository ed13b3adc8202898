/*
 * Fills a lazy list with an archive row followed by one row per message. The archive row appears
 * only when loading has finished, the filter is ListFilter.All and items is non-empty. Message
 * rows are built by ChatListItemLambda with the shared selection, expansion, list and dialog
 * states.
 */
package app.chat2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.chat.ui.ArchiveItem
import com.fenterio.app.data.remote.ChatView

class ListContent(
    private val items: List<Any?>,
    private val messages: List<Any?>,
    private val isLoading: MutableState<Boolean>,
    private val filter: MutableState<Any?>,
    private val onItemClick: (Any?) -> Unit,
    private val viewModel: ChatViewModel,
    private val selectedId: MutableState<Any?>,
    private val expanded: MutableState<Any?>,
    private val listState: Any?,
    private val dialogVisible: MutableState<Any?>,
) {
    fun invoke(lazy: LazyListScope) {
        if (!isLoading.value && filter.value == ListFilter.All) {
            if (items.isNotEmpty()) {
                // The fixed key keeps the archive row's identity stable across recompositions.
                lazy.item(key = "__archive") { ArchiveItem(items, isLoading) }
            }
        }
        // Row keys come from each message's hashCode. Messages must be ChatView values and
        // listState a SnapshotStateMap<String, Boolean>, or the casts throw.
        lazy.items(messages, key = { it.hashCode() }) { message ->
            ChatListItemLambda(listOf(message as ChatView), onItemClick, viewModel, selectedId, expanded, listState as SnapshotStateMap<String, Boolean>, dialogVisible).invoke(this, 0, currentComposer, 0)
        }
    }
}
