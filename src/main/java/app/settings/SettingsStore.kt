package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

/**
 * The user's settings, kept in the settings data store.
 */
class SettingsStore(val context: Context) : Flow<AppSettings> by dataStore(context).data.map({
    AppSettings(it[NOTIFICATIONS] ?: true, it[SILENT] ?: false)
}) {
    val store: Flow<AppSettings> get() = this

    /** The appearance settings: the chat text scale. */
    val flow: Flow<AppearanceState> = dataStore(context).data.map({ AppearanceState(it[FONT_SCALE] ?: 1f) })

    /** Stores the chat text scale. */
    suspend fun updateChatFontScaleNow(scale: Float) {
        dataStore(context).edit(SaveScaleAction(this, scale, null))
    }

    companion object {
        val NOTIFICATIONS = booleanPreferencesKey("notifications")
        val SILENT = booleanPreferencesKey("notifications_silent")
        val FONT_SCALE = floatPreferencesKey("chat_font_scale")

        fun dataStore(context: Context): DataStore<Preferences> = context.applicationContext.settingsDataStore
    }
}

/** Settings as read: whether message notifications are on, and whether they come without sound. */
data class AppSettings(val enabled: Boolean = true, val silent: Boolean = false, val fontScale: Float = 16f, val compactMode: Boolean = false)

/** Appearance as read: the chat text scale. */
data class AppearanceState(val fontScale: Float = 1f)
