// Stands for the shrunk name of Compose runtime's FloatState, with its shrunk member i (floatValue); Kotlin users import N.i.
package N

import androidx.compose.runtime.FloatState

typealias f0_2 = FloatState

/** floatValue. */
fun FloatState.i(): Float = floatValue
