// Stands for the shrunk member i (floatValue) of Compose runtime's FloatState; Kotlin users import N.i.
package N

import androidx.compose.runtime.FloatState

/** floatValue. */
fun FloatState.i(): Float = floatValue
