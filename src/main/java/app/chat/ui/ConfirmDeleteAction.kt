package app.chat.ui

import androidx.compose.runtime.MutableState

/**
 * The delete dialog's confirm click: onDelete gets true ("also delete for the peer") only when
 * canDelete is set and the checkbox state is still checked.
 */
class ConfirmDeleteAction(
    val onDelete: (Boolean) -> Unit,
    val canDelete: Boolean,
    val deleteState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onDelete(canDelete && deleteState.value)
    }
}
