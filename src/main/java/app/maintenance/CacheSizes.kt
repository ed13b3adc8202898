package app.maintenance

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.drawing.LocaleStrings
import java.util.Locale

/**
 * The cache figures and actions of the "Data and memory" settings.
 */
object CacheSizeReporter {

    /** Files in the cache directory older than this are dropped by [optimizeCache]. */
    private const val STALE_MILLIS = 7L * 24 * 60 * 60 * 1000

    /** Summed size of the files in the cache directory, measured on an IO dispatcher. */
    suspend fun getCacheSize(context: Context): Long = withContext(Dispatchers.IO) { cacheSizeCoroutine(context) }

    /** Clears the image, video and file caches on an IO dispatcher. */
    suspend fun clearLocalCache(context: Context) {
        withContext(Dispatchers.IO) { clearCacheCoroutine(context) }
    }

    /** Deletes cached files not used for a week, keeping the video cache, on an IO dispatcher. */
    suspend fun optimizeCache(context: Context) {
        withContext(Dispatchers.IO) {
            val before = System.currentTimeMillis() - STALE_MILLIS
            context.cacheDir.listFiles()?.filter { it.name != "videos" }?.forEach { dir ->
                dir.walkBottomUp().forEach { if (it.isFile && it.lastModified() < before) it.delete() }
            }
        }
    }

    /** Bytes as "N Б", "N КБ" or "N.N МБ". */
    fun formatSize(bytes: Long): String = when {
        bytes < 1024 -> LocaleStrings.format("%s Б", bytes)
        bytes < 1024 * 1024 -> LocaleStrings.format("%s КБ", bytes / 1024)
        else -> String.format(Locale.US, LocaleStrings.translate("%.1f МБ"), bytes / (1024.0 * 1024.0))
    }
}
