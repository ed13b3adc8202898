/*
 * Posts chat notifications. It reads the stored cookie and settings once, and only when a cookie
 * exists and notifications are enabled does it fetch the chat list and hand it on.
 */
package app.push

import app.startup.AppContainer
import app.util2.showChatNotifications
import com.fenterio.app.notify.PushService
import kotlinx.coroutines.flow.first

internal suspend fun notificationTask(
    app: AppContainer,
    service: PushService
) {
    val cookie = app.storage.cookie.first().value
    val settings = app.settings.first()
    if (cookie.isNotEmpty() && settings.enabled) {
        // A failed fetch posts nothing, because only onSuccess reaches the notifier, which
        // receives the silent setting.
        app.api.getChatList(cookie).onSuccess { list ->
            val applicationContext = service.applicationContext
            showChatNotifications(applicationContext, list, settings.silent)
        }
    }
}
