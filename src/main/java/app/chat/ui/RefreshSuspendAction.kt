/*
 * Jumps listState to its first item through scrollToItem, which moves immediately without
 * animating the scroll.
 */
package app.chat.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import u.*

class RefreshSuspendAction(
    val listState: LazyListState
) : suspend (CoroutineScope) -> Unit {

    // Back to index 0 with offset 0
    override suspend fun invoke(p1: CoroutineScope) {
        listState.scrollToItem(0, 0)
    }
}
