package app.chat.ui

import com.fenterio.app.data.remote.Conversation
import kotlinx.coroutines.flow.update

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
