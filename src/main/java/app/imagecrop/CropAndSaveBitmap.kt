/*
 * Cuts a region out of a bitmap, shrinks it so its longer side stays within a cap, and writes it
 * as a JPEG into the app cache directory. The region comes from cropRectState as left, top, right
 * and bottom, each a fraction of the image size. Any exception along the way makes run return
 * null.
 */
package app.imagecrop

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import java.io.File
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/** Обрезает изображение, уменьшает до предельного размера и сохраняет в JPEG в кэше; при ошибке возвращает null. */
class CropAndSaveBitmap(
    private val context: Context,
    private val bitmap: Bitmap,
    private val useAspectCrop: Boolean,
    private val cropRectState: MutableState<FloatArray>
) {
    fun run(): File? {
        val rect = cropRectState.value
        val maxEdge = if (useAspectCrop) 1024 else 2560

        return runCatching {
            // Normalized (0..1) to pixels
            val left = (rect[0] * bitmap.width).roundToInt().coerceIn(0, bitmap.width - 1)
            val top = (rect[1] * bitmap.height).roundToInt().coerceIn(0, bitmap.height - 1)
            // Width and height are clamped to at least one pixel and to what remains right of left
            // and below top, so createBitmap never reads past the source edges.
            val w = ((rect[2] - rect[0]) * bitmap.width).roundToInt().coerceIn(1, bitmap.width - left)
            val h = ((rect[3] - rect[1]) * bitmap.height).roundToInt().coerceIn(1, bitmap.height - top)

            val cropped = Bitmap.createBitmap(bitmap, left, top, w, h)

            // Example: a 3000×2000 crop with the 2560 cap gives scale 0.853 and an output of
            // 2560×1707. A crop already within the cap keeps scale 1 and is not resampled.
            val scale = min(1f, maxEdge.toFloat() / max(w, h))
            val out = if (scale < 1f) {
                Bitmap.createScaledBitmap(
                    cropped,
                    (w * scale).roundToInt().coerceAtLeast(1),
                    (h * scale).roundToInt().coerceAtLeast(1),
                    true
                )
            } else cropped

            // The millisecond timestamp gives each save its own name unless two saves fall in the
            // same millisecond. The JPEG quality passed to compress is 92.
            val file = File(context.cacheDir, "edit_${System.currentTimeMillis()}.jpg")
            file.outputStream().use { out.compress(Bitmap.CompressFormat.JPEG, 92, it) }
            file
        }.getOrNull()
    }
}
