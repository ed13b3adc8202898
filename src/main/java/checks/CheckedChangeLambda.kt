package checks

import androidx.compose.runtime.MutableState

/**
 * A Boolean callback that stores what it gets into one state, picked by kind. Kind 13 is the
 * clear-history dialog's checkbox onCheckedChange.
 */
class CheckedChangeLambda(val kind: Int, val state: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        state.value = checked
    }
}
