/*
 * Starts the presence thread only for a logged-in session with notifications enabled, first
 * requesting notification permission where it is needed.
 */
package app.startup

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.pm.PackageManager
import android.os.Build
import com.fenterio.app.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import presence.startPresenceThread

class NotificationPermissionRequest(
    private val container: AppContainer,
    private val activity: MainActivity
) {

    suspend fun run(scope: CoroutineScope) {
        val session = container.session.store.first()
        if (session.value.isEmpty()) return
        val notificationsOn = container.prefs.store.first().enabled
        if (!notificationsOn) return
        // Android 13 (API 33) and later need a runtime grant to post notifications. The request is
        // launched without waiting for its result, so the thread starts whether or not it is
        // granted.
        if (Build.VERSION_CODES.TIRAMISU <= Build.VERSION.SDK_INT
            && activity.checkSelfPermission(POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            activity.launcher.launch(POST_NOTIFICATIONS)
        }
        activity.startPresenceThread()
    }
}
