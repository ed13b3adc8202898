package app.chat.ui

import androidx.compose.foundation.lazy.LazyListState

/**
 * A value read from the message list's scroll state, picked by mode, for snapshotFlow. Mode 1 is
 * the index of the last visible item (-1 while nothing is laid out); the list is drawn bottom-up,
 * so that is the oldest message on screen.
 */
class ListStateBlock(val listState: LazyListState, val mode: Int) : () -> Any? {
    override fun invoke(): Any? =
        listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
}
