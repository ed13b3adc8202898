/*
 * Process-wide holder of one video disk cache and a media-source factory that reads through it. It
 * also keeps a per-URL guard, so only one download of a given URL runs at a time. Each successful
 * download increments a counter flow.
 */
package app.chat.ui

import android.content.Context
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import java.io.File
import java.util.Collections
import java.util.HashSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/** Кэш видео + дедуп параллельных скачиваний. */
@OptIn(UnstableApi::class)
object VideoCacheManager {
    /**
     * Created lazily by getCache and then reused on every later call.
     */
    private var cache: SimpleCache? = null

    /**
     * Synchronized, so concurrent first calls create only one SimpleCache on the "videos" folder.
     * NoOpCacheEvictor never evicts entries by size.
     */
    @Synchronized
    fun getCache(context: Context): SimpleCache =
        cache ?: SimpleCache(
            File(
                context.applicationContext.cacheDir,
                "videos"
            ), NoOpCacheEvictor(),
            StandaloneDatabaseProvider(context.applicationContext)
        ).also { cache = it }

    /**
     * Each call builds a new factory that shares the single cache. FLAG_IGNORE_CACHE_ON_ERROR lets
     * reads fall through to upstream when the cache errors.
     */
    fun createDataSourceFactory(context: Context) =
        DefaultMediaSourceFactory(
            CacheDataSource.Factory().setCache(getCache(context))
                .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context.applicationContext))
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        )

    /**
     * URLs whose download is currently running.
     */
    private val activeDownloads = Collections.synchronizedSet(HashSet<String>())

    val downloadCounter = MutableStateFlow(0)

    suspend fun tryDownload(context: Context, url: String): Boolean {
        // add returns false when the URL is already present, so a duplicate call returns false at
        // once and does not wait for the running download.
        if (!activeDownloads.add(url)) return false
        return try {
            val ok = withContext(Dispatchers.IO) {
                @Suppress("UNCHECKED_CAST")
                (FetchCoroutine(null, context, url) as suspend CoroutineScope.() -> Boolean)(this)
            }
            if (ok) downloadCounter.value++
            ok
        } finally {
            // The URL is removed even if the download throws or is cancelled, so a later attempt
            // can start.
            activeDownloads.remove(url)
        }
    }
}
