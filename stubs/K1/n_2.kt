// Stands for SimpleCache's shrunk member c (the content index), with its j and CachedContent's a; Kotlin users import K1.*.
package K1

import androidx.media3.datasource.cache.SimpleCache

/** The cache's content index, which stays private to SimpleCache; it is reached through the cache's public API. */
val SimpleCache.c: ContentIndex get() = ContentIndex(this)

class ContentIndex(private val cache: SimpleCache) {
    /** get(key): the cached content of key, or null when nothing of it is cached. */
    fun j(key: String): CachedContent? = if (cache.getCachedSpans(key).isEmpty()) null else CachedContent(cache, key)
}

class CachedContent(private val cache: SimpleCache, private val key: String) {
    /** getCachedBytesLength(position, length): the cached run length from position (negative for a hole). */
    fun a(position: Long, length: Long): Long = cache.getCachedLength(key, position, length)
}
