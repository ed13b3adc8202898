/*
 * Downloads an image over HTTP and stores its bytes as a new MediaStore image, as a suspend lambda
 * that yields true on success. The response content type sets both the stored MIME type and the
 * file extension, falling back to image/jpeg when the header is missing. Any exception, whether
 * from the network, the cast or the content resolver, becomes false through getOrDefault.
 */
package app.chat.ui

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.provider.MediaStore
import kotlinx.coroutines.CoroutineScope
import java.net.HttpURLConnection
import java.net.URL

fun ImageSaver(context: Context, imageUrl: String): suspend CoroutineScope.() -> Boolean = {
    runCatching {
        val url = URL(d3.r_2.K(imageUrl))
        val connection = url.openConnection() as HttpURLConnection
        val stream = connection.inputStream.use { q0.c_2.H(it) }
        val mimeType = connection.contentType ?: "image/jpeg"
        connection.disconnect()
        // The match is case-sensitive and gif is tested first, so "image/png" gives png, while
        // "IMAGE/PNG" gives jpg.
        val ext = when {
            mimeType.contains("gif", false) -> "gif"
            mimeType.contains("png", false) -> "png"
            else -> "jpg"
        }
        val values = ContentValues().apply {
            // The millisecond timestamp keeps names distinct between saves, for example a png
            // saved at 1700000000000 ends in _1700000000000.png.
            put(MediaStore.MediaColumns.DISPLAY_NAME, "FenteRio_${System.currentTimeMillis()}.$ext")
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            // RELATIVE_PATH is only used from Android 10 (Q); older versions keep the default
            // location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/FenteRio")
            }
        }
        val uri = context.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
        )
        // Saved only when an output stream could be opened and written
        uri != null && context.contentResolver.openOutputStream(uri)?.use { it.write(stream) } != null
    }.getOrDefault(false)
}
