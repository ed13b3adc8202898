package app.settings

import android.content.Context
import androidx.compose.runtime.MutableLongState
import app.maintenance.clearAndReportCoroutine
import app.startup.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The settings screens' actions that outlive a click: they run in the screen's scope.
 */
class SettingsViewModel(private val scope: CoroutineScope) {

    /** Stores whether the chat background draws its pattern; the screens read it back from the settings. */
    fun setBackgroundPattern(repository: AppContainer, enabled: Boolean) {
        scope.launch { repository.settings.setShowPattern(enabled) }
    }

    /** Clears the caches; [size] shows zero after. */
    fun clearCache(context: Context, size: MutableLongState) {
        scope.launch { clearAndReportCoroutine(context, N.g0_2(size)) }
    }
}
