/*
 * Runs the crop-and-save step on the IO dispatcher, then clears the saving flag and passes the
 * file, or null on failure, to onSaved.
 */
package app.imagecrop

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveCroppedImage(
    private val onSaved: (File?) -> Unit,
    private val context: Context,
    private val bitmap: Bitmap,
    private val useAspectCrop: Boolean,
    private val cropRectState: MutableState<FloatArray>,
    private val savingState: MutableState<Boolean>
) {
    suspend fun run() {
        val file = withContext(Dispatchers.IO) {
            CropAndSaveBitmap(context, bitmap, useAspectCrop, cropRectState).run()
        }
        // The flag is cleared before the callback runs, so onSaved already sees saving as
        // finished.
        savingState.value = false
        onSaved(file)
    }
}
