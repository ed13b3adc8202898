package app.prefs

/** The notification settings as the settings card shows them: messages notified, and with sound. */
data class NotificationSettings(val notificationsEnabled: Boolean = true, val soundEnabled: Boolean = true)
