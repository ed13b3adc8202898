/*
 * Saves the message's media to the gallery off the main thread, then reports the outcome to the UI
 * through a Compose state that a caller observes.
 */
package app.chat.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.drawing.LocaleStrings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveToGalleryLambda(
    private val context: Context,
    private val message: UiMessage,
    private val statusSink: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val ok = withContext(Dispatchers.IO, ImageSaver(context, message.media))
        // Runs only after the IO save has returned, so the status always matches that save's
        // result.
        statusSink.value = LocaleStrings.translate(if (ok) "Сохранено в галерею" else "Не удалось сохранить")
    }
}
