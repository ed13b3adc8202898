package app.maintenance

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Clears all caches on an IO dispatcher and resets the displayed cache size to zero.
 */
suspend fun clearAndReportCoroutine(context: Context, store: N.g0_2) {
    withContext(Dispatchers.IO) {
        clearCacheCoroutine(context)
    }
    // Zero is written even when listing failed, because the result is ignored.
    store.k(0L)
}
