// Stands for Compose runtime's MutableLongState under an invented name.
package state

typealias LongState = androidx.compose.runtime.MutableLongState
