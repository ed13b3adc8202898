/*
 * Starts screen sharing for the current session and records whether it worked in the call state.
 * Any earlier capture is released first, a new capturer is started, and when it starts, a display
 * listener is registered on the main looper and kept on the session. With no session the result is
 * false, so the error note is shown.
 */
package app.call

import android.content.Intent
import android.hardware.display.DisplayManager
import android.os.Handler
import android.os.Looper
import app.drawing.LocaleStrings
import org.webrtc.ScreenCapturerAndroid

fun startScreenCaptureIfReady(projectionData: Intent, width: Int, height: Int) {
        val session = currentSession
        val screenOn = session?.let {
            // Stopping the projection ends the call rather than minimizing it; the trailing Unit
            // gives the lambda a Unit result.
            val onStopped = { endOrMinimize(minimized = false); Unit }
            it.releaseCapture()
            val cap = ScreenCapturerAndroid(projectionData, ProjectionStopListener(onStopped))
            // Any exception from startCapture turns into false instead of escaping.
            runCatching { it.startCapture(cap, screen = true, width = width, height = height); true }
                .getOrDefault(false)
                .also { ok ->
                    if (ok) {
                        // DisplayListener следит за сменой ориентации экрана во время захвата.
                        val dm = it.app.getSystemService(DisplayManager::class.java)
                        if (dm != null) {
                            // For 1080 by 1920, startMax is 1920, startMin is 1080 and wasLand is
                            // false; that flag is passed inside a mutable BooleanRef.
                            val startMax = maxOf(width, height); val startMin = minOf(width, height)
                            val wasLand = width > height
                            val listener = ScreenRotationListener(dm, kotlin.jvm.internal.Ref.BooleanRef().apply { element = wasLand }, it, cap, startMax, startMin)
                            dm.registerDisplayListener(listener, Handler(Looper.getMainLooper()))
                            it.displayListener = listener
                        }
                    }
                }
        } ?: false
        // При неудачном захвате показываем ошибку.
        callState.value = callState.value?.copy(
            screen = screenOn,
            note = if (!screenOn) LocaleStrings.localize("Не удалось показать экран") else "",
        )
        // Runs only after the screen flag and note have been written to the state.
        flushPendingSignals()
    }
