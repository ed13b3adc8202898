package app.chat.ui

import android.content.Context
import android.net.Uri
import app.chat.ConversationRepository
import app.chat.loadConversationStream
import app.drawing.LocaleStrings
import app.media.actions.VideoEdit
import com.fenterio.app.data.remote.Conversation
import com.fenterio.app.data.remote.MsgView
import com.fenterio.app.data.remote.ReactionView
import com.fenterio.app.data.send.Outgoing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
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

/** An outbox entry as a chat row of mine: pending until sent, failed when it failed or died. */
fun Outgoing.toUiMessage(): UiMessage = UiMessage(
    id, body, true, sentAt, pending = sentAs == 0L && !dead && !failed, failed = failed || dead,
    kind = kind, media = mediaId, width = width, height = height, reply = reply, local = source,
    thumb = thumbPath, duration = durationMs, size = size, progress = uploadProgress,
    compressing = processing, name = fileName, sentAs = sentAs,
)

/**
 * The rows of the chat: older pages ([messages]) before the conversation's own messages, minus
 * [pending] ids, with the optimistic bodies and my reaction patched in; then the outbox entries the
 * server does not show yet. A sent entry's row keeps its local id as key, so the row stays put.
 */
fun chatViewModelUiMessages(
    messages: List<UiMessage>,
    reactions: Map<Long, String>,
    pending: Set<Long>,
    pendingEdits: Map<Long, String>,
    conv: Conversation,
    queued: List<Outgoing>,
): List<UiMessage> {
    val first = conv.messages.firstOrNull()?.id ?: Long.MAX_VALUE
    val localBySent = queued.filter { it.sentAs != 0L }.associate { it.sentAs to it.id }
    val server = (messages.filter { it.messageId < first } + conv.messages.map { it.toUiMessage() })
        .filter { it.messageId !in pending }
        .map { m ->
            val body = pendingEdits[m.messageId] ?: m.body
            val mine = reactions[m.messageId]
            m.copy(
                body = body,
                reactions = if (mine == null) m.reactions else patchReactions(m.reactions, mine),
                key = localBySent[m.messageId] ?: m.key,
            )
        }
    val shown = conv.messages.mapTo(HashSet()) { it.id }
    val locals = queued.map { it.toUiMessage() }.filter { it.sentAs == 0L || it.sentAs !in shown }
    return server + locals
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

/** Keeps the conversation in sync for the view model's lifetime. */
suspend fun chatViewModelNickSubmitterLoop(viewModel: ChatViewModel) {
    viewModel.repository.loadConversationStream(
        viewModel.peerId,
        FlowCollector { viewModel.conversation.value = it },
    )
}

/** Sends an edit; on failure the optimistic body is taken back. */
suspend fun chatViewModelEditMessageCoroutine(viewModel: ChatViewModel, message: UiMessage, text: String) {
    val result = viewModel.repository.reportMessage(message.messageId, text)
    if (result.isFailure) viewModel.pendingBodies.update { it - message.messageId }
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

/** Deletes on the server; on failure the ids are shown again. */
suspend fun chatViewModelSetUpdateCoroutine(viewModel: ChatViewModel, remoteIds: List<Long>, forEveryone: Boolean) {
    val result = viewModel.repository.uploadFiles(remoteIds, forEveryone)
    if (result.isFailure) viewModel._hiddenIds.update { it - remoteIds.toSet() }
}

/** Forwards the ids to [toNick]; [onDone] runs when the server took them. */
suspend fun chatViewModelInvokeCallbackCoroutine(
    viewModel: ChatViewModel,
    ids: List<Long>,
    toNick: String,
    onDone: () -> Unit,
) {
    if (viewModel.repository.forwardMessages(ids, toNick).isSuccess) onDone()
}

/** Sets my reaction ("" clears it); on failure the optimistic one is dropped. */
suspend fun chatViewModelMessagesLoader(viewModel: ChatViewModel, message: UiMessage, emoji: String) {
    val result = viewModel.repository.addReaction(message.messageId, emoji)
    if (result.isFailure) viewModel.pendingReactions.update { it - message.messageId }
}

/** Loads the page before [beforeId] into the older messages. */
suspend fun chatViewModelLoadConversationAction(viewModel: ChatViewModel, beforeId: Long) {
    try {
        val page = viewModel.repository.fetchConversation(beforeId, viewModel.peerId).getOrNull() ?: return
        viewModel.serverMessages.update { old ->
            val known = old.mapTo(HashSet()) { it.messageId }
            (page.filter { it.id !in known }.map { it.toUiMessage() } + old).sortedBy { it.messageId }
        }
    } finally {
        viewModel.loadingMore = false
    }
}

/** Queues one photo per uri; the text and reply go with the first. */
suspend fun chatViewModelSendMediaCoroutine(
    viewModel: ChatViewModel,
    uris: List<Uri>,
    text: String,
    reply: UiMessage?,
    context: Context,
    onError: (String) -> Unit,
    compress: Boolean,
    maxSide: Int,
) {
    uris.forEachIndexed { index, uri ->
        val outgoing = withContext(Dispatchers.IO) {
            ChatViewModel.buildPhotoOutgoing(
                viewModel, context, uri,
                if (index == 0) text else "", if (index == 0) reply else null,
            )
        }
        if (outgoing != null) {
            viewModel.outbox.add(outgoing.copy(compress = compress, longEdge = maxSide))
        } else {
            onError(LocaleStrings.translate("Не удалось отправить файл"))
        }
    }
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

/**
 * Marks the conversation read: the server marks what it hands out, so this asks for a fresh
 * fetch (and a fresh chat list).
 */
suspend fun ConversationRepository.markRead(message: UiMessage, force: Boolean) {
    notifyDetailChanged()
    notifyListChanged()
}
