/*
 * Downloads an item's video without reporting progress and opens it, using a default name when the
 * item name is empty. If the download yields no uri, it sets shareState to true.
 */
package app.chat.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import video.PlaybackFlows

suspend fun shareVideoTask(
    context: Context,
    item: ChatItem,
    shareState: MutableState<Boolean>
) {
    val uri = withContext(Dispatchers.IO) { downloadToStorage(item, context) { } }
    if (uri != null) PlaybackFlows.openVideo(
        context,
        uri,
        item.name.ifEmpty { "video.mp4" }) else playbackSpeeds.let {
        shareState.value = true
    }
}
