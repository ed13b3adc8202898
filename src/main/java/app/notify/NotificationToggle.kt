package app.notify

import android.content.Context
import app.startup.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The notifications switch (kind 9): stores the new value; the switch follows the stored settings. */
class NotificationToggle(val scope: CoroutineScope, val container: AppContainer, val context: Context, val kind: Int) : (Any?) -> Unit {
    override fun invoke(checked: Any?) {
        scope.launch { container.settings.setNotificationsEnabled(context, checked as Boolean) }
    }
}
