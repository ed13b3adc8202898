package app.settings

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

/**
 * Edit block that stores whether message notifications are on.
 */
class SaveFlagAction(
    private val settings: SettingsStore,
    private val enabled: Boolean,
    private val completion: Continuation<*>?,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[SettingsStore.NOTIFICATIONS] = enabled
    }
}

/**
 * Edit block that stores the chat text scale: [scale] is the text size in pt (the preview's slider),
 * stored as its scale of the 16 pt default.
 */
class SaveScaleAction(
    private val settings: SettingsStore,
    private val scale: Float,
    private val completion: Continuation<*>?,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[SettingsStore.FONT_SCALE] = scale / 16f
    }
}
