/*
 * Copies a message's media into shared storage and reports percent progress on the main thread. On
 * API 29 and later the copy goes to MediaStore; on earlier versions it goes to the app's external
 * Downloads folder through FileProvider. The source is a content URI, a local file path or the
 * network URL, tried in that order. The resulting URI is remembered per URL so a later call can
 * reuse it. Any failure other than cancellation returns null.
 */
package app.chat.ui

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import media.resolveMediaUrl
import java.io.File
import java.io.FileInputStream
import java.net.URL
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun downloadToStorage(msg: UiMessage, ctx: Context, cb: (Int) -> Unit): Uri? {
    val media = msg.name; val url = msg.media; val local = msg.local
    try {
        val prefs = ctx.getSharedPreferences("meow_saved_files", Context.MODE_PRIVATE)
        // Reuse a previously saved copy while it can still be opened
        if (url.isNotEmpty()) {
            prefs.getString(url, null)?.let { s ->
                val u = s.toUri()
                // The stored copy is reused only if it still opens for reading; a deleted entry
                // throws, gives false, and the media is copied again.
                if (runCatching { ctx.contentResolver.openFileDescriptor(u, "r")?.close() != null }.getOrDefault(false)) return u
            }
        }
        // With an empty name, a video with messageId 42 becomes "video_42.mp4".
        val name = media.ifEmpty { if (msg.isVideo()) "video_${msg.messageId}.mp4" else "file_${msg.messageId}" }
        // This is empty when the name has no dot, so "Clip.MP4" gives "mp4" but "file_42" gives
        // "".
        val ext = name.substringAfterLast('.', "").lowercase(Locale.ROOT)
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
            ?: if (msg.isVideo()) "video/mp4" else "application/octet-stream"
        // A floor of 1 keeps the percent division below from dividing by zero when the size is
        // unknown.
        val total = maxOf(msg.getSize(), 1L)

        val src = if (local.startsWith("content:")) ctx.contentResolver.openInputStream(local.toUri()) ?: error("unreadable")
            else if (local.isNotEmpty()) FileInputStream(File(local))
            else URL(resolveMediaUrl(url))
                .openConnection()
                .apply { connectTimeout = 10000; readTimeout = 30000 }
                .getInputStream()
        val out = try { if (Build.VERSION.SDK_INT >= 29) {
            // The entry stays pending until the copy is complete
            val cv = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.MIME_TYPE, mime)
                put(MediaStore.MediaColumns.RELATIVE_PATH, "${if (msg.isVideo()) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_DOWNLOADS}/FenteRio")
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
            val coll = if (msg.isVideo()) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Downloads.EXTERNAL_CONTENT_URI
            ctx.contentResolver.insert(coll, cv) ?: error("no room")
        } else {
            val dir = File(ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "FenteRio").apply { mkdirs() }
            FileProvider.getUriForFile(ctx, "${ctx.packageName}.files", File(dir, name))
        } } catch (e: Throwable) { src.close(); throw e }
        try {
            src.use { s ->
                val dst = ctx.contentResolver.openOutputStream(out) ?: error("no room")
                dst.use { d ->
                    val buf = ByteArray(64 * 1024); var done = 0L; var last = -1
                    while (true) {
                        val n = s.read(buf); if (n < 0) break
                        d.write(buf, 0, n); done += n
                        // For example, 32768 of 65536 bytes gives 50. A size that reports too
                        // small is capped at 100.
                        val p = (done * 100 / total).toInt().coerceAtMost(100)
                        // The callback runs only when the whole percent changes, which keeps
                        // main-thread switches to at most about 101.
                        if (p != last) { last = p; withContext(Dispatchers.Main) { cb(p) } }
                    }
                }
            }
        } catch (e: Throwable) {
            // Drop the partial copy
            runCatching { ctx.contentResolver.delete(out, null, null) }
            // Rethrowing lets the outer handlers either pass cancellation on or turn the failure
            // into null.
            throw e
        }
        if (Build.VERSION.SDK_INT >= 29) {
            // Clearing the pending flag only after a full copy keeps a half-written file hidden.
            val cv = ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }
            ctx.contentResolver.update(out, cv, null, null)
        }
        // The URI is keyed by URL so the check at the top can reuse it.
        if (url.isNotEmpty()) prefs.edit().putString(url, out.toString()).apply()
        return out
    } catch (e: CancellationException) {
        // Cancellation must propagate instead of becoming a null result.
        throw e
    } catch (_: Throwable) {
        return null
    }
}
