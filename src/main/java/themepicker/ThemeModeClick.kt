package themepicker

import android.content.Context
import androidx.compose.runtime.MutableState
import app.ui3.ScreenshotCapturer

/**
 * A theme chip's click: switches to [mode] (1 dark, 2 light) behind a snapshot of the screen that
 * a circle reveals from the theme block's centre ([center], an Offset packed).
 */
class ThemeModeClick(val context: Context, val mode: Int, val center: MutableState<Any?>) : () -> Unit {
    override fun invoke() {
        ScreenshotCapturer.captureScreenshot(context, center.value as Long, mode)
    }
}
