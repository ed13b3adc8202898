/*
 * Takes a PixelCopy snapshot of the activity window behind a context and hands it, with the
 * center, to PixelCopyListener. The shared capturing flag turns away new calls while a request is
 * pending. When there is no window, no size or no bitmap, or the request throws, the
 * ChoiceClickAction built from theme runs at once instead.
 */
package app.ui3

import app.imagecrop.ChoiceClickAction

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.ViewGroup

object ScreenshotCapturer {
    
    fun captureScreenshot(context: Context, center: Long, theme: Int) {
        val callback = ChoiceClickAction(
            theme,
            context.getApplicationContext()
        )

        var contextWrapper = context
        var activity: Activity? = null

        // Unwrap the context until an Activity is found
        while (true) {
            if (contextWrapper is Activity) {
                activity = contextWrapper
                break
            }
            
            if (contextWrapper !is ContextWrapper) {
                activity = null
                break
            }
            
            contextWrapper = contextWrapper
                .getBaseContext()
        }

        val viewGroup = activity
            ?.getWindow()
            ?.getDecorView() as? ViewGroup

        // While a capture is pending, this call returns without running the callback.
        if (capturing) {
            return
        }
        
        if (activity == null
            || viewGroup == null
            || viewGroup.getWidth() == 0
            || viewGroup.getHeight() == 0) {
            callback()
            return
        }

        val bitmap = runCatching {
            // runCatching also catches OutOfMemoryError. ARGB_8888 uses 4 bytes per pixel, so a
            // 1080x2400 window needs about 10 MB.
            Bitmap.createBitmap(
                viewGroup.getWidth(),
                viewGroup.getHeight(),
                Bitmap.Config.ARGB_8888
            )
        }.getOrNull()

        if (bitmap == null) {
            callback()
            return
        }

        // The flag is set before the request so that overlapping calls are rejected; here it is
        // cleared only when the request throws.
        capturing = true

        runCatching {
            // PixelCopy with a Window needs API 26, and results are delivered through the
            // main-looper handler.
            PixelCopy.request(
                    activity
                        .getWindow(),
                    bitmap,
                    PixelCopyListener(
                        bitmap,
                        this,
                        callback,
                        activity,
                        center,
                        viewGroup
                    ),
                    Handler(Looper.getMainLooper())
                )
            
        }.onFailure {
            bitmap.recycle()
            capturing = false
            callback()
        }
    }
    
    var capturing = false
}
