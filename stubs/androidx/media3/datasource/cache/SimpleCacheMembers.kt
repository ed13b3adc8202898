// Stands for SimpleCache's shrunk member c = contentIndex (whose k = keyToContent, read here through getKeys()); Kotlin users import androidx.media3.datasource.cache.c.
@file:androidx.annotation.OptIn(markerClass = [androidx.media3.common.util.UnstableApi::class])

package androidx.media3.datasource.cache

/** contentIndex, seen through its shrunk keyToContent map (k). */
val SimpleCache.c: ContentIndexKeys get() = ContentIndexKeys(this)

/** ContentIndex: k = keyToContent (its keys are the cache's resource keys). */
class ContentIndexKeys(private val cache: SimpleCache) {
    val k: Map<String, Any> get() = cache.keys.associateWith { it }
}
