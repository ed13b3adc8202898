// Stands for the shrunk name of Compose runtime's MutableState, untyped as the shrunk code holds it; Kotlin users import N.* for setValue.
package N

import androidx.compose.runtime.MutableState

typealias b0_2 = MutableState<Any?>

/** value = newValue (the property setter, which Kotlin cannot call by its JVM name). */
fun MutableState<Any?>.setValue(newValue: Any?) {
    value = newValue
}

/** value (the property getter, which Kotlin cannot call by its JVM name). */
fun MutableState<Any?>.getValue(): Any? = value
