/*
 * Runs the chat notification pass under an eight-second limit; on timeout it is cancelled and its
 * result dropped.
 */
package app.push

import app.startup.AppContainer
import com.fenterio.app.notify.PushService
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun delayedNotificationTask(
    app: AppContainer,
    service: PushService
) {
    withTimeoutOrNull(8000L) {
        notificationTask(app, service)
    }
}
