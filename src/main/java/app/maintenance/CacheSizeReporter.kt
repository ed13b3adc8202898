package app.maintenance

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the size of the cache directory on an IO dispatcher and writes the result into the provided state.
 */
suspend fun cacheSizeReporter(context: Context, sizeStore: N.g0_2) {
    val size = withContext(Dispatchers.IO) {
        cacheSizeCoroutine(context)
    }
    // Runs after leaving the IO context, so the store is updated on the caller's dispatcher.
    sizeStore.k(size)
}
