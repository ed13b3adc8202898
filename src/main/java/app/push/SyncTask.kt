/*
 * When a cookie is stored and notifications are enabled, this posts unread notifications, then
 * always finishes the broadcast's pending result.
 */
package app.push

import android.content.BroadcastReceiver
import android.content.Context
import app.startup.AppContainer
import app.util2.notifyUnread
import kotlinx.coroutines.flow.first

internal suspend fun syncTask(
    app: AppContainer,
    context: Context,
    pendingResult: BroadcastReceiver.PendingResult
) {
    try {
        val cookie = app.storage.cookie.first().value
        if (cookie.isNotEmpty() && app.settings.first().enabled) {
            notifyUnread(context)
        }
    } finally {
        // This runs in finally so the result is released even when reading storage or notifying
        // throws.
        pendingResult.finish()
    }
}
