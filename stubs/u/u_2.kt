// Stands for the shrunk member f (scrollToItem) of Compose foundation's LazyListState; Kotlin users import u.*.
package u

import androidx.compose.foundation.lazy.LazyListState

/** scrollToItem(index, scrollOffset). */
suspend fun LazyListState.f(index: Int, scrollOffset: Int) = scrollToItem(index, scrollOffset)
