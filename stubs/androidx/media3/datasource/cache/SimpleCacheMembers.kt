// Stands for SimpleCache's shrunk members: c = contentIndex (whose k = keyToContent, read here through getKeys()) and k = removeResource(key); Kotlin users import androidx.media3.datasource.cache.c / k.
@file:androidx.annotation.OptIn(markerClass = [androidx.media3.common.util.UnstableApi::class])

package androidx.media3.datasource.cache

/** contentIndex, seen through its shrunk keyToContent map (k). */
val SimpleCache.c: ContentIndexKeys get() = ContentIndexKeys(this)

/** ContentIndex: k = keyToContent (its keys are the cache's resource keys). */
class ContentIndexKeys(private val cache: SimpleCache) {
    val k: Map<String, Any> get() = cache.keys.associateWith { it }
}

/** removeResource(key). */
fun SimpleCache.k(key: String) = removeResource(key)
