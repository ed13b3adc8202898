package app.chat.ui

import android.content.Context
import android.net.Uri
import app.chat.ConversationRepository
import app.drawing.LocaleStrings
import app.media.actions.VideoEdit
import com.fenterio.app.data.remote.Conversation
import com.fenterio.app.data.remote.MsgView
import com.fenterio.app.data.remote.ReactionView
import com.fenterio.app.data.send.Outgoing
import kotlinx.coroutines.flow.update
import java.io.File

/** The conversation's id: its peer (a nick, or a group's id). */
val Conversation.id: String get() = peer

/** A server message as a chat row. */
fun MsgView.toUiMessage(): UiMessage = UiMessage(
    id, body, mine, timestamp, read = read, edited = edited, pinned = pinned, kind = kind,
    media = media, width = w, height = h, forward = forward, reply = reply, reactions = reactions,
    name = name, from = from, fromTitle = fromTitle, duration = dur, size = size, expired = expired,
    forwardNick = forwardNick, post = post, viewCount = views, thread = thread, comments = comments,
)

/**
 * Stands in for MessageListMerger (the first commit's body of this combine, which joins with its
 * mapper, ActionCallback kind 6) and does what it does: older pages ([messages]) before the
 * conversation's own messages, minus the [pending] (hidden) ids, with the optimistic bodies and
 * my reaction patched in; then the outbox rows the server does not show yet. A sent entry's row
 * keeps its local id as key, so the row stays put. In a channel my posts show as the channel's.
 */
fun chatViewModelUiMessages(
    messages: List<MsgView>,
    reactions: Map<Long, String>,
    pending: Set<Long>,
    pendingEdits: Map<Long, String>,
    conv: Conversation,
    queued: List<UiMessage>,
): List<UiMessage> {
    val boundary = conv.messages.lastOrNull()?.id ?: Long.MAX_VALUE
    val localBySent = queued.filter { it.sentAs != 0L }.associate { it.sentAs to it.messageId }
    val server = (messages.filter { it.id < boundary } + conv.messages)
        .filter { it.id !in pending }
        .map { v ->
            val m = v.toUiMessage().let { m -> localBySent[v.id]?.let { m.copy(key = it) } ?: m }
            val body = pendingEdits[v.id]?.let { b -> if (b == m.body) m else m.copy(body = b, edited = true) } ?: m
            val mine = reactions[v.id]
            if (mine == null) body else body.copy(reactions = patchReactions(body.reactions, mine))
        }
    val shown = conv.messages.mapTo(HashSet()) { it.id }
    val rows = server + queued.filter { it.sentAs == 0L || it.sentAs !in shown }
    return if (conv.channel) rows.map { if (it.mine) it.copy(mine = false) else it } else rows
}

/** My reaction replaced by [emoji] ("" = none): the old one counted down, the new one up. */
private fun patchReactions(list: List<ReactionView>, emoji: String): List<ReactionView> {
    val without = list.mapNotNull { r ->
        if (!r.mine) r else if (r.count > 1) r.copy(count = r.count - 1, mine = false) else null
    }
    if (emoji.isEmpty()) return without
    val hit = without.any { it.emoji == emoji }
    return if (hit) {
        without.map { if (it.emoji == emoji) it.copy(count = it.count + 1, mine = true) else it }
    } else {
        without + ReactionView(emoji, 1, true)
    }
}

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
