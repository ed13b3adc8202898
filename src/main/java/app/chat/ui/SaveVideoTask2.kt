/*
 * Downloads a chat item's video on the IO dispatcher and publishes progress as a 0..1 fraction. On
 * success it sets a status text and opens the saved file; otherwise the text tells whether the
 * video expired or the download failed.
 */
package app.chat.ui

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.drawing.LocaleStrings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import video.PlaybackFlows

suspend fun saveVideoTask2(
    context: Context,
    item: ChatItem,
    progress: MutableFloatState,
    statusText: MutableState<String>
) {
    // The callback gets a percentage, so 50 becomes 0.5f.
    val uri = withContext(Dispatchers.IO) { downloadToStorage(item, context) { progress.floatValue = it / 100f } }
    // -1 is written once the download returns, on success and on failure.
    progress.floatValue = -1f
    if (uri != null) {
        statusText.value = LocaleStrings.translate("Сохранено в Загрузки")
        PlaybackFlows.openVideo(context, uri, item.name)
    } else {
        statusText.value =
            LocaleStrings.translate(if (item.expired) "Удалён с сервера" else "Не удалось скачать")
    }
}
