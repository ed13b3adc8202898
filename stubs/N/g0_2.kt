// Stands for the shrunk name of Compose runtime's MutableLongState, with its shrunk accessors.
package N

import androidx.compose.runtime.MutableLongState

class g0_2(private val state: MutableLongState) : MutableLongState by state {
    /** longValue. */
    fun i(): Long = state.longValue

    /** longValue = value. */
    fun k(value: Long) {
        state.longValue = value
    }
}
