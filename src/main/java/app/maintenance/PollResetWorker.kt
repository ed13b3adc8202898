package app.maintenance

import android.content.Context
import app.startup.AppContainer

/**
 * The notifications switch (ActionCallback kind 9): stores whether message notifications are on
 * (ToggleCoroutine).
 * The switch shows the stored value, so it moves when the settings flow emits.
 */
class PollResetWorker(
    private val container: AppContainer,
    private val enabled: Boolean,
    private val context: Context,
) {
    suspend fun run() {
        toggleCoroutine(container, enabled)
    }
}
