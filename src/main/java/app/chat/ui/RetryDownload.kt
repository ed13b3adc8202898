/*
 * Tries up to five times, waiting six seconds after each failed try, to find the URI fully cached
 * or to download it, and sets state to true on the first success. An empty URI or an expired
 * message does nothing.
 */
package app.chat.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun retryDownload(
    uri: String,
    msg: UiMessage,
    ctx: Context,
    state: MutableState<Boolean>,
) {
    if (uri.isEmpty() || msg.expired) return
    repeat(5) {
        if (withContext(Dispatchers.IO) { isCached(ctx, uri) } || VideoCacheManager.tryDownload(ctx, uri)) {
            state.value = true
            return
        }
        delay(6000)
    }
}
