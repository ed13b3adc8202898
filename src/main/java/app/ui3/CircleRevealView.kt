/*
 * Overlay view that paints a captured bitmap over the whole view but leaves a circular hole whose
 * position comes from center and whose size is radius. An animator listener updates radius and
 * invalidates the view, so each frame widens the hole.
 */
package app.ui3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.view.View

import f0.c_2

class CircleRevealView(
    context: Context,
    val bitmap: Bitmap,
    val center: Long,
    val maxRadius: Int,
    val extent: Int,
) : View(context) {
    
    var radius = 0f
    private val clipPath = Path()

    init {
        setClickable(false)
        setFocusable(false)
        setImportantForAccessibility(2)
    }
    
    override fun onDraw(canvas: Canvas) {
        // The path is reset on every draw so that only the current circle is clipped.
        clipPath.reset()
        
        clipPath.addCircle(
            c_2.e(center),
            c_2.f(center),
            radius,
            Path.Direction.CW
        )

        // Draw the snapshot everywhere outside the growing circle
        canvas.save()
        canvas.clipOutPath(clipPath)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        canvas.restore()
    }
}
