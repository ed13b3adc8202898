package app.settings

import app.startup.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The notification sound switch (kind 1): stores the new value; the switch follows the stored settings. */
class SoundToggle(val scope: CoroutineScope, val container: AppContainer, val kind: Int) : (Any?) -> Unit {
    override fun invoke(checked: Any?) {
        scope.launch { container.settings.setSoundEnabled(checked as Boolean) }
    }
}
