/*
 * Handles a notification action. With a stored cookie it sends a reply if there is one, then
 * fetches the group's messages. In every case it dismisses that group's notification and finishes
 * the broadcast.
 */
package app.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import app.startup.AppContainer
import java.util.Locale
import kotlinx.coroutines.flow.first

internal suspend fun replyTask(
    app: AppContainer,
    intent: Intent,
    text: String?,
    groupKey: String,
    context: Context,
    pendingResult: BroadcastReceiver.PendingResult
) {
    try {
        val cookie = app.storage.cookie.first().value
        if (cookie.isNotEmpty()) {
            val api = app.api
            // Only the reply action with a non-empty text sends. Every action still fetches.
            if (intent.action == "com.fenterio.app.REPLY" && text != null && text.isNotEmpty()) {
                api.sendMessage(cookie, groupKey, text, 0L, "")
            }
            api.fetchMessages(cookie, groupKey, Long.MAX_VALUE)
        }
    } finally {
        // The finally block runs even if either API call throws, so the notification is always
        // cancelled and the pending result is always released.
        val notificationManager = NotificationManagerCompat.from(context)
        // Notification id derived from the lowercased group key
        val notificationId = (groupKey.lowercase(Locale.ROOT).hashCode() and Int.MAX_VALUE) % 1000000 + 1000
        notificationManager.cancel(notificationId)
        pendingResult.finish()
    }
}
