// Stands for Compose runtime's MutableState under an invented name.
package state

typealias MutableState2<T> = androidx.compose.runtime.MutableState<T>
