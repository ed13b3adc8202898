package app.ui.state

import androidx.compose.runtime.MutableState

/**
 * A Boolean callback that stores what it gets into one state, picked by kind. Kind 3 is a
 * checkbox's onCheckedChange.
 */
class StateCallback(val kind: Int, val state: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        state.value = checked
    }
}
