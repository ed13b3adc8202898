package app.maintenance

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.settings.SettingsStore
import app.startup.AppContainer

/**
 * The notifications switch (ActionCallback kind 9): stores whether message notifications are on.
 * The switch shows the stored value, so it moves when the settings flow emits.
 */
class PollResetWorker(
    private val container: AppContainer,
    private val enabled: Boolean,
    private val context: Context,
) {
    suspend fun run() {
        SettingsStore.dataStore(context).edit { it[SettingsStore.NOTIFICATIONS] = enabled }
    }
}
