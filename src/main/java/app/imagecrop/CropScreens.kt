@file:JvmName("CropScreens")

package app.imagecrop

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.compose.runtime.MutableState

/**
 * A constant the compiled callers read only to load this file class before they use its
 * helpers; its value means nothing.
 */
const val NONE: Int = 0

/** The Boolean a toggle's state holds (crop on, frame shown). */
fun readChecked(state: MutableState<*>): Boolean = state.value as Boolean

/**
 * [source] turned by [degrees] clockwise, mirrored left to right when [mirror] is set (a new
 * bitmap; the source is left as it is).
 */
fun rotate(source: Bitmap, degrees: Float, mirror: Boolean): Bitmap {
    val matrix = Matrix()
    matrix.postRotate(degrees)
    if (mirror) matrix.postScale(-1f, 1f)
    return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
}

/**
 * The largest centred square of a [width] by [height] image as a crop rect normalized to 0..1
 * (left, top, right, bottom); for 200×100 it is 0.25, 0, 0.75, 1.
 */
fun squareCrop(width: Int, height: Int): FloatArray {
    val side = minOf(width, height).toFloat()
    val dx = (width - side) / 2f / width
    val dy = (height - side) / 2f / height
    return floatArrayOf(dx, dy, 1f - dx, 1f - dy)
}
