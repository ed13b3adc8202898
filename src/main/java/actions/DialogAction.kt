package actions

import androidx.compose.runtime.MutableState

/**
 * A dialog's button (SettingsScreenLambda's last kind builds kind 4 with its two states): closes
 * the dialog, so both states it shows from go back to false.
 */
class DialogAction(val first: MutableState<Any?>, val second: MutableState<Any?>, val kind: Int) : () -> Unit {
    override fun invoke() {
        first.value = false
        second.value = false
    }
}
