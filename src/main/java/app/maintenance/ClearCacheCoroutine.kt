package app.maintenance

import android.content.Context
import app.chat.ui.VideoCacheManager
import androidx.media3.datasource.cache.c
import java.io.File

/**
 * Clears the image loader's disk and memory caches, the video cache and every entry of the cache
 * directory except "videos". Returns null when the cache directory cannot be listed.
 */
suspend fun clearCacheCoroutine(context: Context): Unit? {
    val loader = q3.a_2.a(context)
    loader.d.value?.let { cache ->
        val disk = cache.b
        // Locked on disk so the copy and the removals see one state.
        synchronized(disk) {
            disk.e()
            // Iterates an array copy, so disk.t can change disk.p without breaking the loop.
            for (snapshot in disk.p.values.toTypedArray()) {
                disk.t(snapshot)
            }
            disk.x = false
        }
    }
    loader.c.value?.let { cache ->
        cache.a.p()
        val weakCache = cache.b
        synchronized(weakCache) {
            weakCache.k = 0
            weakCache.l.clear()
        }
    }
    // Video cache failures are swallowed so the file deletion below still runs.
    runCatching {
        val videoCache = VideoCacheManager.getCache(context)
        // Keys are copied under the lock, then removed one by one outside it.
        val keys = synchronized(videoCache) {
            HashSet(videoCache.c.k.keys)
        }
        for (key in keys.toList()) {
            videoCache.removeResource(key)
        }
    }
    // Returns Unit when listing works, null otherwise; the "videos" entry is skipped.
    return context.cacheDir.listFiles()
        ?.filter { it.name != "videos" }
        ?.forEach { dir ->
            // Bottom-up walk so that directories are emptied before they are deleted
            val iterator = K5.h_2(dir, 0, FileWalkDirection.BOTTOM_UP).iterator()
            var deletedAll = true
            while (iterator.hasNext()) {
                val entry = iterator.next() as File
                // An entry already gone counts as deleted; a failure does not stop the walk.
                deletedAll = (entry.delete() || !entry.exists()) && deletedAll
            }
        }
}
