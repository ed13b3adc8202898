package app.ui3

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.view.PixelCopy
import android.view.ViewGroup
import app.imagecrop.ChoiceClickAction
import f0.c_2
import kotlin.math.hypot
import kotlin.math.max

/**
 * The end of ScreenshotCapturer's copy of the window: the snapshot goes over the window, the
 * theme changes under it ([callback]), and a circle growing from [center] uncovers the new theme.
 * A failed copy changes the theme at once.
 */
internal class PixelCopyListener(
    private val bitmap: Bitmap,
    private val capturer: ScreenshotCapturer,
    private val callback: ChoiceClickAction,
    private val activity: Activity,
    private val center: Long,
    private val decor: ViewGroup,
) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        if (copyResult != PixelCopy.SUCCESS) {
            bitmap.recycle()
            capturer.capturing = false
            callback()
            return
        }
        val width = decor.width
        val height = decor.height
        val x = c_2.e(center)
        val y = c_2.f(center)
        // The circle is done when it reaches the corner farthest from its centre.
        val maxRadius = max(
            max(hypot(x, y), hypot(width - x, y)),
            max(hypot(x, height - y), hypot(width - x, height - y)),
        ).toInt()
        val view = CircleRevealView(activity, bitmap, center, maxRadius, max(width, height))
        decor.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        callback()
        val animator = ValueAnimator.ofFloat(0f, maxRadius.toFloat())
        animator.duration = 450L
        animator.addUpdateListener(RevealAnimationListener(view))
        // At the end the overlay goes, its bitmap is freed, and new captures may start.
        animator.addListener(
            EndCallbackListener {
                decor.removeView(view)
                bitmap.recycle()
                capturer.capturing = false
            },
        )
        animator.start()
    }
}
