// Stands for the shrunk name of Compose runtime's MutableState.
package N

typealias i0_2<T> = androidx.compose.runtime.MutableState<T>
