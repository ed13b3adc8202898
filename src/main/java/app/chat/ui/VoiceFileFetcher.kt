/*
 * Gets a voice message's bytes from its local path, else from the cache's voice folder, else by
 * downloading and caching them. Any exception gives null.
 */
package app.chat.ui

import android.content.Context
import media.mediaUrl
import java.io.File
import java.net.URL

class VoiceFileFetcher(private val source: UiMessage, private val context: Context) {
    suspend fun fetch(): ByteArray? = runCatching {
        if (source.local.isNotEmpty()) return@runCatching File(source.local).readBytes()
        val dir = File(context.cacheDir, "voice").apply { mkdirs() }
        val file = cacheFileIn(dir, source.media)
        if (file != null && file.isFile) return@runCatching file.readBytes()
        val bytes = URL(mediaUrl(source.media)).openStream().use { it.readBytes() }
        file?.writeBytes(bytes)
        bytes
    }.getOrNull()

    private fun cacheFileIn(dir: File, name: String): File? {
        val base = dir.canonicalFile
        val file = File(base, name).canonicalFile
        // A media name that resolves outside dir, such as one containing '..', gives null, so the
        // download is returned but not cached.
        return if (file.path.startsWith(base.path + File.separator)) file else null
    }
}
