@file:JvmName("CropScreens")

package app.imagecrop

import android.graphics.Bitmap
import android.graphics.Matrix
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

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

/** Another dead constant the compiled callers read before they use the crop state. */
const val stateFlag: Int = 0

/** The Boolean a switch's state holds (sound off). */
fun readEnabled(state: MutableState<*>): Boolean = state.value as Boolean

/** The Boolean a flag's state holds. */
fun isSet(state: MutableState<*>): Boolean = state.value as Boolean

/** Background of the editor screens: the image and video sit on black. */
val overlayColor: Color = Color.Black

/**
 * The crop rect a new crop starts with: the largest centred square of a [width] by [height]
 * frame, inset to 80 % of its side, normalized to 0..1 (left, top, right, bottom); for 200×100
 * it is 0.3, 0.1, 0.7, 0.9.
 */
fun computeInsetRect(width: Int, height: Int): FloatArray {
    val side = minOf(width, height) * 0.8f
    val dx = (width - side) / 2f / width
    val dy = (height - side) / 2f / height
    return floatArrayOf(dx, dy, 1f - dx, 1f - dy)
}

/** [ms] as minutes and seconds, "m:ss": 65000 is "1:05". */
fun formatDuration(ms: Long): String {
    val totalSeconds = (ms / 1000).coerceAtLeast(0)
    return "%d:%02d".format(totalSeconds / 60, totalSeconds % 60)
}

/**
 * The image at [uri] decoded at a power-of-two scale that keeps its long edge within 2560 px, or
 * null when it cannot be read.
 */
fun loadScaledBitmap(context: Context, uri: Uri): Bitmap? = runCatching {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
    var sample = 1
    while (maxOf(bounds.outWidth, bounds.outHeight) / sample > 2560) sample *= 2
    val options = BitmapFactory.Options().apply { inSampleSize = sample }
    context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
}.getOrNull()

/**
 * Picks the crop handle under [offset] for a [width] by [height] view of the normalized [crop]
 * rect: a corner within [radius], 4 inside the rect, else -1 (CornerHitTester).
 */
fun selectCropHandle(
    width: Float,
    height: Float,
    crop: MutableState<FloatArray>,
    radius: Float,
    handle: MutableIntState,
    offset: Offset,
) {
    CornerHitTester(width, height, crop, radius, handle).invoke(f0.c_2(f4.a_2.f(offset.x, offset.y)))
}

/**
 * Reads the video's size, rotation and duration into the editor's states (ExtractVideoMetadata;
 * its body never suspends).
 */
fun readVideoInfo(
    context: Context,
    uri: Uri,
    maxDurationMs: Long,
    videoSize: MutableState<Pair<Int, Int>>,
    duration: MutableLongState,
    trimRange: MutableState<ClosedFloatingPointRange<Float>>,
) {
    ExtractVideoMetadata(context, uri, maxDurationMs, videoSize, duration, trimRange, null).invokeSuspend(Unit)
}

/** Runs [task] (crop, encode, report) in [scope]; the save button's action starts it. */
fun launchSave(scope: CoroutineScope, task: SaveCroppedImage) {
    scope.launch { task.run() }
}
