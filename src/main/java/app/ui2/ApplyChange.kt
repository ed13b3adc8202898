package app.ui2

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.settings.SettingsStore
import app.startup.AppContainer

/** A switch stored under its own [key] in the settings store (ActionCallback kind 8). */
class ApplyChange(
    private val container: AppContainer,
    private val key: String,
    private val enabled: Boolean,
) {
    suspend fun run() {
        SettingsStore.dataStore(container.app).edit { it[booleanPreferencesKey(key)] = enabled }
    }
}
