/*
 * Builds an outgoing file item on the IO dispatcher through FileOutgoingBuilder, reporting a
 * translated error when it yields null. Otherwise it attaches the current input as caption and
 * reply, then adds the item to the outbox.
 */
package app.chat.ui

import android.content.Context
import android.net.Uri
import app.drawing.LocaleStrings
import app.chat.nav.StateSetter
import com.fenterio.app.data.send.Outgoing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun sendFileCoroutine(
    onError: StateSetter,
    chatController: ChatViewModel,
    context: Context,
    uri: Uri,
) {
    val outgoing = withContext(
        Dispatchers.IO,
        FileOutgoingBuilder(context, uri, chatController, null) as suspend CoroutineScope.() -> Outgoing?,
    )
    if (outgoing == null) {
        onError(LocaleStrings.translate("Файл больше 1 ГБ или не читается"))
        return
    }
    // consumeInput is called only after the file was built, so a failed file leaves it uncalled.
    val (captionText, reply) = chatController.consumeInput()
    val withReply = outgoing.copy(
        body = captionText,
        replyTo = reply?.messageId ?: 0L,
        reply = if (reply != null) {
            with(ChatViewModel) { reply.toReplyView() }
        } else {
            null
        },
    )
    chatController.outbox.add(withReply)
}
