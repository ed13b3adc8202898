package app.chat2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.chat.ui.ArchiveItem

private class ListContent(
    private val items: List<Any?>,
    private val messages: List<Any?>,
    private val isLoading: MutableState<Boolean>,
    private val filter: MutableState<Any?>,
    private val onItemClick: (Any?) -> Unit,
    private val viewModel: ChatViewModel,
    private val selectedId: MutableState<String?>,
    private val expanded: MutableState<Boolean>,
    private val listState: Any?,
    private val dialogVisible: MutableState<Boolean>,
) {
    fun invoke(lazy: LazyListScope) {
        // The archive row appears only when not loading, with the All filter, and with at least
        // one item.
        if (!isLoading.value && filter.value == ListFilter.All) {
            if (items.isNotEmpty()) {
                // The fixed key keeps the archive row's identity stable across recompositions.
                lazy.item(key = "__archive") { ArchiveItem(items, isLoading) }
            }
        }
        lazy.items(messages, key = { it.hashCode() }) { message ->
            MessageRow(message, onItemClick, viewModel, selectedId, expanded, listState, dialogVisible)
        }
    }
}
