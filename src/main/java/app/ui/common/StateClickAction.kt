package app.ui.common

import androidx.compose.runtime.MutableState

/**
 * A click that acts on one Boolean state, picked by kind. Kind 4 (a checkbox row's click) flips
 * the state.
 */
class StateClickAction(val kind: Int, val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
