// Stands for the shrunk name of Coil 2's Coil singleton (a = Coil.imageLoader(context)); the loader's shrunk cache fields are read through the holders below, which hand on to ImageLoader.diskCache / memoryCache.
package q3

import android.content.Context
import coil.Coil
import coil.disk.DiskCache
import coil.memory.MemoryCache

object a_2 {
    /** Coil.imageLoader(context), seen through its shrunk fields. */
    @JvmStatic
    fun a(context: Context): Loader = Loader(Coil.imageLoader(context))

    /** RealImageLoader: d = diskCacheLazy, c = memoryCacheLazy. */
    class Loader(loader: coil.ImageLoader) {
        val d: Lazy<Disk?> = lazy { loader.diskCache?.let(::Disk) }
        val c: Lazy<Memory?> = lazy { loader.memoryCache?.let(::Memory) }
    }

    /** RealDiskCache: b = its DiskLruCache. */
    class Disk(cache: DiskCache) {
        val b = DiskLru(cache)
    }

    /**
     * DiskLruCache: e = initialize, p = lruEntries, t = removeEntry, x = mostRecentTrimFailed.
     * Coil's public DiskCache lists no keys, so the entries are one entry standing for them all,
     * and removing it clears the whole cache (DiskCache.clear()).
     */
    class DiskLru(private val cache: DiskCache) {
        fun e() = Unit
        val p: Map<String, Any> = mapOf("" to this)
        fun t(entry: Any) = cache.clear()
        var x = false
    }

    /** RealMemoryCache: a = strongMemoryCache, b = weakMemoryCache. */
    class Memory(cache: MemoryCache) {
        val a = Strong(cache)
        val b = Weak()
    }

    /** StrongMemoryCache: p = clearMemory (MemoryCache.clear(), which empties the weak references too). */
    class Strong(private val cache: MemoryCache) {
        fun p() = cache.clear()
    }

    /** RealWeakMemoryCache: k = operationsSinceCleanUp, l = its map (already emptied by Strong.p). */
    class Weak {
        var k = 0
        val l: MutableMap<Any, Any> = HashMap()
    }
}
