/*
 * Returns true only when the cached span from offset 0 covers the stored content length. An
 * unknown length or any exception gives false.
 */
package app.chat.ui

import android.content.Context
import K1.*
import androidx.media3.datasource.cache.ContentMetadata

internal suspend fun isCached(ctx: Context, uri: String): Boolean = runCatching {
    val c = VideoCacheManager.getCache(ctx)
    val total = ContentMetadata.getContentLength(c.getContentMetadata(uri))
    if (total <= 0) return@runCatching false
    synchronized(c) { c.c.j(uri)?.a(0, total) ?: 0L } >= total
}.getOrDefault(false)
