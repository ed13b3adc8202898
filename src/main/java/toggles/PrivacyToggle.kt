package toggles

import androidx.compose.runtime.MutableState
import app.startup.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The "hide last seen" switch (kind 10): shows the new value at once and sends it to the server;
 * the switch goes back when the server refuses.
 */
class PrivacyToggle(val scope: CoroutineScope, val state: MutableState<Any?>, val repository: AppContainer, val kind: Int) : (Any?) -> Unit {
    override fun invoke(checked: Any?) {
        val hide = checked as Boolean
        state.value = hide
        scope.launch {
            if (!repository.setHideLastSeen(hide)) state.value = !hide
        }
    }
}
