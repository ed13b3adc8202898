package app.chat.ui

import android.content.Context
import com.fenterio.app.data.send.Outgoing
import java.io.File

private class VoiceSaveAction(
    val voiceMode: Boolean,
    val chat: ChatViewModel,
    val context: Context,
    val onFallback: Function0<Unit>,
) : (ByteArray, Long) -> Unit {
    override fun invoke(bytes: ByteArray, duration: Long) {
            if (voiceMode) {
                val reply = chat.replyTargetFlow
                val replyTo = reply.value as UiMsg?
                reply.l(null)
                // The same id names the file and the queued item.
                val id = chat.nextLocalId()
                val out = chat.outbox
                val file = File(out.outboxDir, X.w_2.k(id,"voice"))
                // If the write throws, nothing is queued and onFallback is not called.
                runCatching { file.writeBytes(bytes) }.onSuccess {
                    out.add(Outgoing(id, chat.threadId, replyToId = replyTo?.id ?: 0L, replyToView = replyTo?.let(ChatViewModel::toReplyView),
                        kind = "voice", localPath = file.path, mimeType = "application/octet-stream", duration = duration.toInt(), createdAt = System.currentTimeMillis()))
                }
            } else onFallback()
        }
}
