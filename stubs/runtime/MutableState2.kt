// Stands for Compose runtime's MutableState, untyped as the compiled code holds it.
package runtime

typealias MutableState2 = androidx.compose.runtime.MutableState<Any?>
