/*
 * Turns a recorded video file into avatar assets in the app's files directory: a JPEG of the first
 * frame and, when possible, a GIF of at most eight seconds. Returns the paths inside AvatarFrames,
 * with gifPath null if the GIF step fails. When no first frame exists or any other step throws,
 * the source video is deleted and null is returned; the retriever is released in every case.
 */
package app.ui2

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import java.io.ByteArrayOutputStream
import java.io.File

class AvatarFrameExtractor(
    private val file: File,
    private val context: Context,
    private val userId: Long
) {
    suspend fun extract(): AvatarFrames? {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(file.absolutePath)

            val firstFrame: Bitmap? = retriever.getFrameAtTime(0)
            if (firstFrame == null) {
                file.delete()
                return null
            }

            val photoFile = File(context.filesDir, "avatar_$userId.jpg")
            val photoBytes = ByteArrayOutputStream().also {
                firstFrame.compress(Bitmap.CompressFormat.JPEG, 90, it)
            }.toByteArray()
            photoFile.writeBytes(photoBytes)

            // A missing or unparsable duration falls back to 8000 ms, and a longer duration is
            // clamped below, e.g. 12000 becomes 8000 while 5000 stays 5000.
            val durationMs = retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_DURATION
            )?.toLongOrNull() ?: 8000L

            // GIF failures are swallowed here, so they never discard the photo already written.
            val gifBytes = runCatching {
                videoToGif(retriever, durationMs.coerceAtMost(8000L))
            }.getOrNull()

            val gifPath = gifBytes?.let {
                val gifFile = File(context.filesDir, "avatar_$userId.gif")
                gifFile.writeBytes(it)
                gifFile.absolutePath
            }

            return AvatarFrames(
                videoPath = file.absolutePath,
                photoPath = photoFile.absolutePath,
                gifPath = gifPath
            )
        } catch (e: Exception) {
            file.delete()
            return null
        } finally {
            retriever.release()
        }
    }
}
