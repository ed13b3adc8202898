package app.settings

import android.content.Context
import androidx.compose.runtime.MutableLongState
import app.maintenance.clearAndReportCoroutine
import app.media.actions.ActionCallback
import app.startup.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The settings screens' actions that outlive a click: they run in the screen's scope.
 */
class SettingsViewModel(private val scope: CoroutineScope) {

    /** Stores whether the chat background draws its pattern (ActionCallback 8, the switch stored under its key). */
    fun setBackgroundPattern(repository: AppContainer, enabled: Boolean) {
        ActionCallback(scope, repository, SettingsStore.PATTERN.name, 8).invoke(enabled)
    }

    /** Clears the caches; [size] shows zero after. */
    fun clearCache(context: Context, size: MutableLongState) {
        scope.launch { clearAndReportCoroutine(context, N.g0_2(size)) }
    }
}
