package app.actions

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import app.imagecrop.rotate

/**
 * An action over three editor states chosen by kind. Kind 8 mirrors the crop editor's image:
 * [first] holds the bitmap, [second] the "edited" flag, [third] the normalized crop rect, which
 * is mirrored with it (left, top, right, bottom 0.1, 0, 0.5, 1 becomes 0.5, 0, 0.9, 1).
 */
class StatesAction(
    @JvmField val first: MutableState<*>,
    @JvmField val second: MutableState<*>,
    @JvmField val third: MutableState<*>,
    @JvmField val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val bitmapState = first as MutableState<Bitmap?>
        val source = bitmapState.value ?: return
        bitmapState.value = rotate(source, 0f, true)
        (second as MutableState<Boolean>).value = true
        val cropState = third as MutableState<FloatArray?>
        cropState.value?.let { rect ->
            cropState.value = floatArrayOf(1f - rect[2], rect[1], 1f - rect[0], rect[3])
        }
    }
}
