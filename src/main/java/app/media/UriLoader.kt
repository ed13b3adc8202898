package app.media

import android.content.Context
import android.net.Uri

/**
 * Reads a picked file (a content:// or file:// uri) whole into memory, for uploads such as a group
 * avatar.
 */
object UriLoader {

    /** The bytes read from a uri. */
    class Loaded(val data: ByteArray)

    /** The uri's bytes, or null when it cannot be opened or read. */
    @JvmStatic
    fun load(context: Context, uri: Uri): Loaded? = runCatching {
        context.contentResolver.openInputStream(uri)?.use { Loaded(it.readBytes()) }
    }.getOrNull()
}
