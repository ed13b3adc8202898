package toggles

import androidx.compose.runtime.MutableState

/**
 * A click that acts on one Boolean state, picked by kind. Kind 23 (the "also clear for" row of the
 * clear-history dialog) flips the state.
 */
class ToggleLambda(val kind: Int, val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
