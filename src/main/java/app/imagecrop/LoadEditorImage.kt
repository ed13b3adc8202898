package app.imagecrop

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Загружает изображение по URI и задаёт начальную область обрезки. */
class LoadEditorImage(
    private val context: Context,
    private val imageUri: Uri,
    private val bitmapState: MutableState<Bitmap?>,
    private val useAspectCrop: Boolean,
    private val cropRectState: MutableState<FloatArray>
) {

    suspend fun load() {
        // Decoded within 2560 px (UriLoadCoroutine, as the Reset's reload). A failed load gives null:
        // the bitmap state then becomes null and the crop rect is left unchanged.
        @Suppress("UNCHECKED_CAST")
        val bmp = withContext(Dispatchers.IO, UriLoadCoroutine(context, imageUri, null) as suspend CoroutineScope.() -> Bitmap?)

        // Set bitmap
        bitmapState.value = bmp

        // Initialize crop rect
        bitmapState.value?.let {
            // The rect is normalized as left, top, right, bottom in the 0..1 range. Without aspect
            // crop it starts as the whole image.
            val initialRect = if (useAspectCrop) {
                computeInsetRect(it.width, it.height)
            } else {
                floatArrayOf(0f, 0f, 1f, 1f)
            }
            cropRectState.value = initialRect
        }
    }
}
