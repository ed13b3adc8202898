package app.maintenance

import androidx.compose.runtime.MutableState
import app.startup.AppContainer

/**
 * The "hide last seen" switch (ActionCallback's last kind, which the privacy settings build):
 * sends [enabled] to the server. The switch already shows the new value; it goes back when the
 * server refuses.
 */
class SettingToggleWorker(
    private val container: AppContainer,
    private val enabled: Boolean,
    private val state: MutableState<Boolean>,
) {
    suspend fun run() {
        if (!container.setHideLastSeen(enabled)) state.value = !enabled
    }
}
