// Stands for the shrunk name of Compose foundation's LazyListState.
package u

import androidx.compose.foundation.lazy.LazyListState

typealias u_2 = LazyListState
