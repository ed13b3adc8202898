/*
 * Runs a foreground service for the current call, driven by CallManager.callState. The companion's
 * start and update send an intent carrying camera and screen extras. onStartCommand reads those
 * extras and the current state, posts the call notification, and enters the foreground with the
 * matching service types. It also starts a single watcher coroutine, which stops the service when
 * the state turns null; onDestroy cancels that watcher's scope.
 */
package com.fenterio.app.calls

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import app.call.CallManager
import app.drawing.LocaleStrings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Keeps the process in the foreground while a call is on (microphone, and camera or screen capture
 * when they run); it stops itself once the call state is cleared.
 */
class CallService : Service() {
    /**
     * The watcher runs on the main thread, and the scope lives only until onDestroy cancels it.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * At most one watcher runs, even though update may start the service many times.
     */
    private var watch: Job? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val state = CallManager.callState.value
        // With no call, the service stops at once, and START_NOT_STICKY keeps the system from
        // restarting it.
        if (state == null) {
            stopSelf()
            return START_NOT_STICKY
        }
        // A missing extra or a null intent falls back to the state's camera flag, but screen falls
        // back to false.
        val camera = intent?.getBooleanExtra(EXTRA_CAMERA, state.camera) ?: state.camera
        val screen = intent?.getBooleanExtra(EXTRA_SCREEN, false) ?: false
        var types = 0
        // Service types are set only on API 30 and up; below that, 0 is passed. For example,
        // camera true and screen false gives MICROPHONE or CAMERA.
        if (Build.VERSION.SDK_INT >= 30) {
            types = ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
            if (camera) types = types or ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA
            if (screen) types = types or ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION
        }
        // The title falls back to the nick when empty; any exception from startForeground is
        // dropped, and the watch below is still set up.
        runCatching { ServiceCompat.startForeground(this, NOTIFICATION_ID, notification(state.title.ifEmpty { state.nick }), types) }
        // A watcher is launched when none exists yet or the previous one has completed.
        if (watch?.isActive != true) {
            watch = serviceScope.launch {
                // Suspends until callState holds null.
                CallManager.callState.first { it == null }
                stopSelf()
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        serviceScope.cancel()
        super.onDestroy()
    }

    private fun notification(title: String) = run {
        val manager = getSystemService(NotificationManager::class.java)
        // Channels exist only on API 26 and up.
        if (Build.VERSION.SDK_INT >= 26) manager?.createNotificationChannel(
            NotificationChannel(CHANNEL, LocaleStrings.translate("Звонки"), NotificationManager.IMPORTANCE_LOW)
        )
        // Tapping brings the call screen forward.
        val open = PendingIntent.getActivity(
            this, 0, Intent(this, CallActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The notification is ongoing, so the user cannot swipe it away while the call lasts.
        NotificationCompat.Builder(this, CHANNEL)
            .setSmallIcon(android.R.drawable.sym_call_outgoing)
            .setContentTitle(title)
            .setContentText(LocaleStrings.translate("Звонок…"))
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setOngoing(true)
            .setContentIntent(open)
            .build()
    }

    companion object {
        private const val CHANNEL = "meow_calls"
        private const val NOTIFICATION_ID = 7702
        private const val EXTRA_CAMERA = "camera"
        private const val EXTRA_SCREEN = "screen"

        /** Starts (or refreshes) the service for the current call. */
        @JvmStatic
        fun start(context: Context) {
            // Takes the camera flag from the current call, or false when there is none, and never
            // asks for screen capture.
            val camera = CallManager.callState.value?.camera ?: false
            update(context, camera, false)
        }

        /** Runs the service in the foreground for the microphone plus the camera and/or screen capture. */
        @JvmStatic
        fun update(context: Context, camera: Boolean, screen: Boolean) {
            val intent = Intent(context, CallService::class.java)
                .putExtra(EXTRA_CAMERA, camera)
                .putExtra(EXTRA_SCREEN, screen)
            // Exceptions from starting the service are dropped.
            runCatching { ContextCompat.startForegroundService(context, intent) }
        }
    }
}
