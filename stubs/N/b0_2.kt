// Stands for the accessors of Compose runtime's MutableState (untyped, as the shrunk code holds it) that the shrunk code calls by their JVM names; Kotlin users import N.* for setValue.
package N

import androidx.compose.runtime.MutableState

/** value = newValue (the property setter, which Kotlin cannot call by its JVM name). */
fun MutableState<Any?>.setValue(newValue: Any?) {
    value = newValue
}

/** value (the property getter, which Kotlin cannot call by its JVM name). */
fun MutableState<Any?>.getValue(): Any? = value
