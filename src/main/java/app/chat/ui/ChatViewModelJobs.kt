package app.chat.ui

import android.content.Context
import android.net.Uri
import app.chat.ConversationRepository
import app.drawing.LocaleStrings
import app.media.actions.VideoEdit
import com.fenterio.app.data.remote.Conversation
import com.fenterio.app.data.send.Outgoing
import kotlinx.coroutines.flow.update
import java.io.File

/** The conversation's id: its peer (a nick, or a group's id). */
val Conversation.id: String get() = peer

/** Local entries deleted: they leave the outbox, so they are never sent. */
suspend fun chatViewModelPendingMessagesSyncJob(
    viewModel: ChatViewModel,
    localIds: List<Long>,
    remoteIds: List<Long>,
    ids: Collection<Long>,
) {
    if (localIds.isEmpty()) return
    viewModel.outbox.queue.update { queue -> queue.filterNot { it.id in localIds } }
    viewModel.outbox.notifyChanged()
}

/**
 * A picked video as an outbox entry: the staged copy when there is one, the edit as the outbox's
 * ten comma-separated fields, and [rev] as the long edge to compress to.
 */
internal fun ChatViewModel.buildMediaOutgoing(
    context: Context,
    uri: Uri,
    staged: File?,
    edit: VideoEdit,
    rev: Int,
    text: String,
    reply: UiMessage?,
): Outgoing? {
    val built = ChatViewModel.buildVideoOutgoing(this, context, uri, text, reply) ?: return null
    val edits = with(edit) {
        listOf(startMs, endMs, speed, rotation, if (flip) 1 else 0, crop[0], crop[1], crop[2], crop[3], if (mute) 1 else 0)
            .joinToString(",")
    }
    return built.copy(
        source = staged?.path ?: built.source,
        size = staged?.length() ?: built.size,
        compress = true,
        edits = edits,
        longEdge = rev,
    )
}
