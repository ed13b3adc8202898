package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.maintenance.toggleCoroutine
import com.fenterio.app.MeowApp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

/**
 * The user's settings, kept in the settings data store.
 */
class SettingsStore(val context: Context) : Flow<AppSettings> by dataStore(context).data.map({
    // The chat's text size is its 16 sp scaled by the stored chat scale.
    AppSettings(it[NOTIFICATIONS] ?: true, it[SILENT] ?: false, 16f * (it[FONT_SCALE] ?: 1f))
}) {
    val store: Flow<AppSettings> get() = this

    /** The appearance settings: the chat text size. */
    val flow: Flow<AppearanceState> = dataStore(context).data.map({ AppearanceState(16f * (it[FONT_SCALE] ?: 1f)) })

    /** Stores the chat text size (in pt). */
    suspend fun updateChatFontScaleNow(scale: Float) {
        dataStore(context).edit(SaveScaleAction(this, scale, null))
    }

    /** The notification settings as the settings card shows them. */
    val notificationSettings: Flow<app.prefs.NotificationSettings> =
        map { app.prefs.NotificationSettings(it.enabled, !it.silent) }

    /** Turns message notifications on or off (PushService shows nothing while off). */
    suspend fun setNotificationsEnabled(context: Context, enabled: Boolean) {
        toggleCoroutine((context.applicationContext as MeowApp).graph, enabled)
    }

    /** Turns the notifications' sound on or off. */
    suspend fun setSoundEnabled(enabled: Boolean) {
        dataStore(context).edit { it[SILENT] = !enabled }
    }

    /** Whether the chat background draws its pattern. */
    val uiSettings: Flow<app.model.UiSettings> = dataStore(context).data.map({ app.model.UiSettings(it[PATTERN] ?: false) })

    /** Stores whether the chat background draws its pattern. */
    suspend fun setShowPattern(on: Boolean) {
        dataStore(context).edit { it[PATTERN] = on }
    }

    companion object {
        val PATTERN = booleanPreferencesKey("chat_pattern")

        val NOTIFICATIONS = booleanPreferencesKey("notifications")
        val SILENT = booleanPreferencesKey("notifications_silent")
        val FONT_SCALE = floatPreferencesKey("chat_font_scale")

        fun dataStore(context: Context): DataStore<Preferences> = context.applicationContext.settingsDataStore
    }
}

/** Settings as read: whether message notifications are on, and whether they come without sound. */
data class AppSettings(val enabled: Boolean = true, val silent: Boolean = false, val fontScale: Float = 16f, val compactMode: Boolean = false)

/** Appearance as read: the chat text size in pt. */
data class AppearanceState(val fontScale: Float = 16f)
