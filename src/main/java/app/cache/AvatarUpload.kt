/*
 * Reads an image from a content Uri on the IO dispatcher, uploads its bytes as a channel avatar,
 * and increments a counter when the upload succeeds.
 */
package app.cache

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.media.UriLoader
import app.startup.AppContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Загружает аватар и при успехе увеличивает счётчик. */
suspend fun avatarUpload(
    channelApi: AppContainer,
    channelLink: String,
    context: Context,
    imageUri: Uri,
    uploadCount: MutableState<Int>
) {
    val chunk = withContext(Dispatchers.IO) {
        UriLoader.load(context, imageUri)
    } ?: return
    val result = channelApi.api.setGroupAvatar(channelApi.conversationRepository.authToken(), channelLink, chunk.data)
    // A failed upload leaves the counter as it is. A success adds exactly one, so 2 becomes 3, and
    // anything observing uploadCount sees one change per successful upload.
    result.onSuccess { uploadCount.value = uploadCount.value + 1 }
}
