package app.maintenance

import android.content.Context
import java.io.File

/**
 * Walks the cache directory and returns the summed byte size of files only.
 */
suspend fun cacheSizeCoroutine(context: Context): Long {
    val cacheDir = context.cacheDir
    // The filter keeps only files, so directories add nothing to the total.
    val files = T5.g_2(K5.h_2(cacheDir, 0, FileWalkDirection.TOP_DOWN), true, ContentPredicates(4))
    val iterator = files.iterator()
    // An empty cache directory yields 0.
    var totalBytes: Long = 0
    while (iterator.hasNext()) {
        totalBytes += (iterator.next() as File).length()
    }
    return totalBytes
}
