// Stands for Compose foundation's LazyListState under an invented name.
package lists

typealias ListScrollState = androidx.compose.foundation.lazy.LazyListState
