/*
 * Turns recorded bytes and a duration into a queued voice message. In voice mode it takes and
 * clears the chat's reply target, writes the bytes to an outbox file named from a fresh local id,
 * then adds an Outgoing entry with the reply data, file path and duration. Otherwise it only calls
 * onFallback.
 */
package app.chat.ui

import android.content.Context
import com.fenterio.app.data.send.Outgoing
import java.io.File

class VoiceSaveAction(
    val voiceMode: Boolean,
    val chat: ChatViewModel,
    val context: Context,
    val onFallback: Function0<Unit>,
) : (ByteArray, Long) -> Unit {
    override fun invoke(bytes: ByteArray, duration: Long) {
            if (voiceMode) {
                val reply = chat.replyTargetFlow
                // The cast requires the reply value to be a UiMsg or null, and clearing it here
                // means this message consumes the target.
                val replyTo = reply.value as UiMsg?
                reply.value = null
                val id = chat.nextLocalId()
                val out = chat.outbox
                val file = File(out.outboxDir, storage.outboxFileName(id,"voice"))
                // If the write throws, nothing is queued; the reply target is restored and onFallback is called.
                runCatching { file.writeBytes(bytes) }.onSuccess {
                    // A missing reply gives replyToId 0 and a null replyView; duration is narrowed
                    // with toInt, so values past the Int range wrap.
                    out.add(Outgoing(id, chat.conversationId, replyToId = replyTo?.id ?: 0L, replyView = replyTo?.let { with(ChatViewModel) { it.toReplyView() } },
                        kind = "voice", localFile = file.path, mime = "application/octet-stream", durationMs = duration.toInt(), createdAt = System.currentTimeMillis()))
                }.onFailure {
                    reply.value = replyTo
                    onFallback()
                }
            } else onFallback()
        }
}
