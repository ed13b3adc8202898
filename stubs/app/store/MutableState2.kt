// Stands for getValue() of Compose runtime's MutableState (untyped, as the compiled code holds it): its value.
package app.store

import androidx.compose.runtime.MutableState

/** value. */
fun MutableState<Any?>.getValue(): Any? = value
