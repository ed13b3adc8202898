// Stands for Compose runtime's MutableState, untyped as the compiled code holds it, with getValue() for its value.
package app.store

typealias MutableState2 = androidx.compose.runtime.MutableState<Any?>

/** value. */
fun MutableState2.getValue(): Any? = value
