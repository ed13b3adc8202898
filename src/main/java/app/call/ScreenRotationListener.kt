/*
 * Keeps the screen capture orientation in step with the default display. state is shared with
 * whoever created the listener and records whether the last applied format was landscape.
 */
package app.call

import android.hardware.display.DisplayManager
import android.view.Display
import android.view.Surface
import org.webrtc.ScreenCapturerAndroid
import kotlin.jvm.internal.Ref

// Swaps the screen capture dimensions when the default display turns between portrait and landscape.
internal class ScreenRotationListener(
    private val displayManager: DisplayManager,
    private val state: Ref.BooleanRef,
    private val session: CallSession,
    private val capturer: ScreenCapturerAndroid,
    private val width: Int,
    private val height: Int,
) : DisplayManager.DisplayListener {
    override fun onDisplayAdded(displayId: Int) = Unit
    override fun onDisplayRemoved(displayId: Int) = Unit
    override fun onDisplayChanged(displayId: Int) {
        val display = displayManager.getDisplay(displayId) ?: return
        if (displayId != Display.DEFAULT_DISPLAY) return
        val rotation = display.rotation
        // Rotations of 90 or 270 degrees count as landscape. With width 1920 and height 1080,
        // landscape captures 1920x1080 and portrait captures 1080x1920.
        val landscape = rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270
        if (landscape == state.element) return
        // A listener left over from an earlier capture does nothing once the session holds a
        // different capturer.
        if (session.capturer !== capturer) return
        // The state flips before the format change, and a failing change is ignored.
        state.element = landscape
        runCatching {
            if (landscape) capturer.changeCaptureFormat(width, height, 30)
            else capturer.changeCaptureFormat(height, width, 30)
        }
    }
}
