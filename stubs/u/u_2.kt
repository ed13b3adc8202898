// Stands for the shrunk name of Compose foundation's LazyListState, with its shrunk member f (scrollToItem); Kotlin users import u.*.
package u

import androidx.compose.foundation.lazy.LazyListState

typealias u_2 = LazyListState

/** scrollToItem(index, scrollOffset). */
suspend fun LazyListState.f(index: Int, scrollOffset: Int) = scrollToItem(index, scrollOffset)
