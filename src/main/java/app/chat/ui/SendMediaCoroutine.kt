/*
 * Sends picked media one by one. For each Uri it reads the MIME type and builds an Outgoing on the
 * IO dispatcher through OutgoingMessageBuilder. A built message is queued in viewModel.outbox; a
 * failed one is reported through sender.
 */
package app.chat.ui

import android.content.Context
import android.net.Uri
import app.i18n.translate
import com.fenterio.app.data.send.Outgoing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SendMediaCoroutine(
    private val uris: List<Uri>,
    private val captionText: String,
    private val firstChat: UiMessage?,
    private val appContext: Context,
    private val sender: (String) -> kotlin.Unit,
    private val viewModel: ChatViewModel,
    private val compressFlag: Boolean,
    private val maxSize: Int,
) : suspend (CoroutineScope) -> kotlin.Unit {
override suspend fun invoke(scope: CoroutineScope) {
    // Caption and reply go with the first attachment only.
    uris.forEachIndexed { i, uri ->
        val cap = if (i == 0) captionText else ""
        val replyFor = if (i == 0) firstChat else null
        // A missing content type becomes empty, so a failed build then gets the photo error text.
        val mime = appContext.contentResolver.getType(uri).orEmpty()
        // Builds run in sequence, each Uri waiting for the one before, so the outbox keeps the
        // order of uris.
        val out: Outgoing? = withContext(
            Dispatchers.IO,
            OutgoingMessageBuilder(mime, viewModel, appContext, uri, cap, replyFor, compressFlag, maxSize, null) as suspend CoroutineScope.() -> Outgoing?,
        )
        if (out == null) {
            // The error text depends only on the MIME prefix. For example, "video/mp4" gets the
            // video text and everything else the photo text.
            sender((if (mime.startsWith("video/")) "Видео больше 1 ГБ или не читается" else "Не удалось открыть фото").translate())
        } else {
            // This runs back on the caller's context once withContext returns.
            viewModel.outbox.add(out)
        }
    }
}
}
