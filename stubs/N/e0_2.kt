// Stands for the shrunk name of Compose runtime's MutableFloatState, with its shrunk accessors.
package N

import androidx.compose.runtime.MutableFloatState

class e0_2(private val state: MutableFloatState) : MutableFloatState by state {
    /** floatValue. */
    fun i(): Float = state.floatValue

    /** floatValue = value. */
    fun k(value: Float) {
        state.floatValue = value
    }
}
