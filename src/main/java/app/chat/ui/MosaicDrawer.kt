/*
 * Draws a progress-driven dissolve. With useBlur set and a bitmap in imageState, it cuts the
 * bitmap into a tile grid and computes, for each tile, a rising, drifting, shrinking and fading
 * placement, starting with the right-hand columns. Otherwise it draws through the painter layer,
 * or draws the plain content when there is no layer.
 */
package app.chat.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import f0.b
import f0.d
import g0.a
import i0.B
import i0.d
import i0.j
import j0.c
import j0.f
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlin.math.sqrt
import y0.k

class MosaicDrawer(
    private val progress: Animatable<Float, AnimationVector1D>,
    private val useBlur: Boolean,
    private val painter: GraphicsLayer?,
    private val imageState: MutableState<Any?>
) : M5.c_2 {
    override fun b(p1: Any?): Any? {
        val scope = p1 as ContentDrawScope
        val value = progress.value
        val bmp = imageState.value as ImageBitmap?
        if (useBlur && bmp != null) {
            val tile = scope.B(5)
            val img = bmp.a
            // Cell is at least tile and large enough to keep the grid near 1600 cells: a 400×400
            // bitmap gives sqrt(100) = 10, hence a 40×40 grid.
            val cell = maxOf(tile, sqrt((img.width * img.height) / 1600f))
            val cols = ceil(img.width / cell).toInt()
            val rows = ceil(img.height / cell).toInt()
            val meltY = scope.B(70)
            val meltX = scope.B(34)
            for (col in 0 until cols) {
                // Delay falls from 0.45 at column 0 toward 0 at the last column, so with 40
                // columns, column 20 waits 0.225.
                val colDelay = (1f - col / maxOf(cols, 1).toFloat()) * 0.45f
                for (row in 0 until rows) {
                    // spatial hash gives every tile a stable pseudo-random jitter and drift
                    val seed = (col * 73856093) xor (row * 19349663)
                    val jitter = ((seed ushr 3) and 1023) / 1023f
                    val drift = ((seed ushr 13) and 1023) / 1023f
                    val speed = 0.7f + 0.3f * jitter
                    // This is the tile's own 0..1 progress over a 0.55 window after its delay.
                    // Value 0.5, delay 0.225 and speed 0.85 give about 0.56. Finished tiles are no
                    // longer drawn.
                    val local = ((value - colDelay * speed) / 0.55f).coerceIn(0f, 1f)
                    if (local >= 1f) continue
                    val sx = (col * cell).toInt()
                    val sy = (row * cell).toInt()
                    val ss = minOf(cell.toInt() + 1, img.width - sx)
                    val sh = minOf(cell.toInt() + 1, img.height - sy)
                    if (ss <= 0 || sh <= 0) continue
                    // The squared lift makes motion start slowly: at local 0.5 the offsets are a
                    // quarter of full, size scales by 0.7 and opacity is 0.5.
                    val lift = local * local
                    val shrink = 1f - local * 0.6f
                    val src = g5.c_2.b(sx, sy)
                    val size = q0.c_2.d(ss, sh)
                    // At full lift, y shifts by -0.5 to -1.5 times meltY and x by -0.35 to 0.65
                    // times meltX.
                    val dst = g5.c_2.b(
                        (sx + (drift - 0.35f) * meltX * lift).roundToInt(),
                        (sy + (jitter + 0.5f) * (-meltY * lift)).roundToInt()
                    )
                    DrawScope.j(scope, bmp, src, size, dst, q0.c_2.d((ss * shrink).roundToInt().coerceAtLeast(1), (sh * shrink).roundToInt().coerceAtLeast(1)), 1f - local, null, 0, 960)
                }
            }
        } else {
            val image = painter
            if (image != null) {
                val sizeKey = d5.k_2(8, scope)
                val canvasSize = scope.k.d()
                // pack the canvas size into an integer size: width in the high bits, height in the low bits
                val layerSize = (Size.d(canvasSize).toInt().toLong() shl 32) or (Size.b(canvasSize).toInt().toLong() and 0xffffffffL)
                val drawScope = scope.k
                image.f(drawScope, drawScope.layoutDirection, layerSize, A.l_2(drawScope, 27, sizeKey))
                image.c(scope.drawContext.canvas, scope.drawContext.graphicsLayer as GraphicsLayer)
            } else {
                scope.drawContent()
            }
        }
        return Unit
    }
}
