/*
 * Runs readVideoInfo on the IO dispatcher and suspends the caller until it returns, so the reading
 * never runs on the caller's thread; the states are passed on unchanged.
 */
package app.imagecrop

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadVideoInfo(
    context: Context,
    uri: Uri,
    maxDurationMs: Long,
    videoSize: MutableState<Pair<Int, Int>>,
    duration: MutableLongState,
    trimRange: MutableState<ClosedFloatingPointRange<Float>>,
) {
    withContext(Dispatchers.IO) {
        readVideoInfo(context, uri, maxDurationMs, videoSize, duration, trimRange)
    }
}
