package app.chat.ui

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenterio.app.data.remote.Conversation
import com.fenterio.app.data.remote.MsgView
import com.fenterio.app.data.remote.ReplyView
import com.fenterio.app.data.send.OutboxManager
import com.fenterio.app.data.send.Outgoing
import app.chat.ConversationRepository
import app.media.actions.VideoEdit
import app.drafts.DraftStore
import app.drawing.LocaleStrings
import images.chatViewModelImageDescriptorLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import storage.outboxFileName
import video.PlaybackFlows
import java.io.File

// ViewModel of one dialogue: composer, local outgoing queue and the derived message flows.
class ChatViewModel(
    internal val repository: ConversationRepository,
    @JvmField internal val draftStore: DraftStore,
    @JvmField internal val peerId: String,
    val outbox: OutboxManager,
) : ViewModel() {

    internal val conversation = MutableStateFlow(Conversation(peer = peerId))
    val conversationState = conversation

    /**
     * Only entries of this conversation, as rows of mine. The list is recomputed when either the
     * queue or the conversation changes, so an id assigned later still matches.
     */
    @Suppress("UNCHECKED_CAST")
    private val outboxState = combine(
        outbox.queueFlow, conversation,
        OutgoingFilter(this, null) as suspend (List<Outgoing>, Conversation) -> List<UiMessage>,
    )

    /**
     * The composer starts from the draft saved for this peer.
     */
    private val _inputState = MutableStateFlow(draftStore.load(peerId))
    val inputState: StateFlow<String> = _inputState.asStateFlow()

    internal val _replyTargetState = MutableStateFlow<UiMessage?>(null)
    val replyTargetState: StateFlow<UiMessage?> = _replyTargetState.asStateFlow()

    /** When set, the footer edits this message in place instead of sending a new one. */
    internal val _editTargetState = MutableStateFlow<UiMessage?>(null)
    val editTargetState: StateFlow<UiMessage?> = _editTargetState.asStateFlow()

    /** The composer's text, reply and edit targets under the names the compiled callers use. */
    @JvmField val inputText = _inputState
    @JvmField val replyTargetFlow = _replyTargetState
    @JvmField val editTargetFlow = _editTargetState

    /** Message ids hidden from the list after a delete. */
    internal val _hiddenIds = MutableStateFlow(emptySet<Long>())
    val hiddenIds: StateFlow<Set<Long>> = _hiddenIds.asStateFlow()

    /** Messages loaded from the server. */
    @JvmField internal val serverMessages = MutableStateFlow(emptyList<MsgView>())

    /** Optimistic reaction overrides keyed by message id. */
    internal val pendingReactions = MutableStateFlow(emptyMap<Long, String>())

    /** Message ids with an edit in progress. */
    internal val pendingEdits = MutableStateFlow(emptySet<Long>())

    /** Optimistic edit overrides keyed by message id. */
    internal val pendingBodies = MutableStateFlow(emptyMap<Long, String>())

    /** Reaction and edit overlays combined into one flow. */
    private val patchState = combine(pendingReactions, _hiddenIds, pendingBodies) { reactions, edits, bodies ->
        Triple(reactions, edits, bodies)
    }

    /**
     * Everything the chat list renders: server messages reconciled with the outgoing queue
     * and the optimistic reaction/edit patches.
     */
    @Suppress("UNCHECKED_CAST")
    val uiMessages = combine(
        conversation, outboxState, serverMessages, patchState,
        MessageListMerger(5, null) as suspend (Conversation, List<UiMessage>, List<MsgView>, Triple<Map<Long, String>, Set<Long>, Map<Long, String>>) -> List<UiMessage>,
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    internal val _messagesBaseState = MutableStateFlow(0L)
    val messagesBaseState: StateFlow<Long> = _messagesBaseState.asStateFlow()

    /** Message under the context menu, null when no menu is open. */
    @JvmField internal val _menuTargetState = MutableStateFlow<UiMessage?>(null)
    val menuTargetState: StateFlow<UiMessage?> = _menuTargetState.asStateFlow()

    /** Message ids selected in the multi-select mode. */
    internal val _selectedIds = MutableStateFlow(emptySet<Long>())
    val selectedIds: StateFlow<Set<Long>> = _selectedIds.asStateFlow()

    internal val _timestampState = MutableStateFlow(0L)
    val timestampState: StateFlow<Long> = _timestampState.asStateFlow()

    /**
     * While a context menu is open, only its target is listed. If the target has left the live
     * list, the snapshot taken when the menu opened is shown instead, so the list is never empty
     * then.
     */
    val visibleMessages = combine(_menuTargetState, uiMessages) { target, live ->
        if (target != null) {
            live.filter { it.messageId == target.messageId }
                .ifEmpty { listOf(target) }
        } else {
            live
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    internal val _scrollIndexState = MutableStateFlow(0)
    val scrollIndexState: StateFlow<Int> = _scrollIndexState.asStateFlow()

    var fetching = false
    var loadingMore = false
    private var lastTypingSentAt = 0L
    private var localIdSeq = 0

    /** Negative id for an outgoing queue entry; negative ids never collide with the server. */
    fun nextLocalId(): Long = -(System.currentTimeMillis() * 1000 + localIdSeq++ % 1000)

    /** The conversation's id, or the peer id when that is empty. */
    val conversationId: String
        get() = conversation.value.id.ifEmpty { peerId }

    init {
        viewModelScope.launch {
            // Runs for the lifetime of the ViewModel and is cancelled with viewModelScope.
            NickSubmitter(this@ChatViewModel).submit()
        }
    }

    fun onInputChanged(text: String) {
        _inputState.value = text
        // While editing, the field holds the edited message's text, so it must not overwrite the
        // saved draft.
        if (_editTargetState.value == null) draftStore.save(peerId, text)
        val now = System.currentTimeMillis()
        // At most one typing notice per 3.5 s, and none for blank text.
        if (text.isNotBlank() && now - lastTypingSentAt > 3_500) {
            lastTypingSentAt = now
            viewModelScope.launch { repository.setTyping(peerId) }
        }
    }

    /** The input's change as ChatActionsLambda kind 1 hands it on: the text as above, then [then]. */
    fun onInputChanged(recipients: Set<String>, text: String, then: () -> Unit) {
        onInputChanged(text)
        then()
    }

    fun onReplyRequested(message: UiMessage) {
        // Negative ids are local queue entries that the server does not know, so they cannot be
        // replied to.
        if (message.messageId < 0) return
        // Replying and editing are mutually exclusive states of the one footer.
        _editTargetState.value = null
        _replyTargetState.value = message
    }

    /** Shared by text and attachment sends: returns text + reply and resets the composer. */
    fun consumeInput(): Pair<String, UiMessage?> {
        val text = _inputState.value.trim()
        _inputState.value = ""
        draftStore.save(peerId, "")
        // Lets the next keystroke send a typing notice at once.
        lastTypingSentAt = 0L
        val reply = _replyTargetState.value
        _replyTargetState.value = null
        return text to reply
    }

    fun submitInput() {
        val text = _inputState.value.trim()
        val edit = _editTargetState.value
        if (edit != null) {
            _editTargetState.value = null
            // Brings back the draft that was set aside while editing.
            _inputState.value = draftStore.load(peerId)
            // Unchanged text is a no-op; a pinned message may be emptied, others not.
            if (text != edit.body && (text.isNotEmpty() || edit.isPinned)) {
                // The new body is shown at once, before the server confirms the edit.
                pendingBodies.value = pendingBodies.value + (edit.messageId to text)
                viewModelScope.launch {
                    MapRemoveCoroutine(this@ChatViewModel, edit, text)
                }
            }
            return
        }
        if (text.isEmpty()) return
        // The text was already trimmed above; only the reply is taken from here, and this call
        // also clears the composer.
        val (_, reply) = consumeInput()
        val outgoing = Outgoing(
            localId = nextLocalId(),
            conversationId = conversationId,
            body = text,
            replyToId = reply?.messageId ?: 0,
            replyView = reply?.toReplyView(),
            createdAt = System.currentTimeMillis(),
        )
        outbox.add(outgoing)
    }

    /** Enqueues a picked file, optionally already staged, with its edit params. */
    fun sendMediaFile(
        context: Context,
        uri: Uri,
        staged: File?,
        edit: VideoEdit?,
        rev: Int,
        onError: (String) -> Unit,
    ) {
        // The input is taken before launching, so the composer clears at once and keeps the text
        // and reply as they were when the file was picked.
        val (text, reply) = consumeInput()
        viewModelScope.launch {
            // Descriptor building (image decode, video still/probe) is heavy — off the main thread.
            val outgoing = withContext(Dispatchers.IO) {
                buildOutgoingCoroutine(staged, this@ChatViewModel, context, text, reply, edit, uri, rev)
            }
            // Null means building failed; nothing is queued and the caller is told.
            if (outgoing != null) {
                outbox.add(outgoing)
            } else {
                onError(LocaleStrings.translate("Не удалось отправить файл"))
            }
        }
    }

    /** Resets a queue entry so that the sender tries it again. */
    fun resetOutgoing(message: UiMessage) {
        // A queued message's messageId is its negative localId, so only that entry is reset.
        outbox.queue.update { queue ->
            queue.map { entry ->
                if (entry.localId == message.messageId) {
                    entry.copy(
                        dead = false,
                        failed = false,
                    )
                } else entry
            }
        }
        outbox.notifyChanged()
        // Wakes both the sender and the uploader, so the retry does not wait for their next cycle.
        outbox.sendTrigger.tryEmit(Unit)
        outbox.uploadTrigger.tryEmit(Unit)
    }

    fun onSelectionToggled(message: UiMessage) {
        val id = message.messageId
        if (id < 0) return
        val selected = _selectedIds.value
        _selectedIds.value = if (id in selected) selected - id else selected + id
    }

    fun onDeleteMessages(ids: Collection<Long>, forEveryone: Boolean) {
        // Ids are split by sign; an id of 0 falls into neither list.
        val remoteIds = ids.filter { it > 0 }
        val localIds = ids.filter { it < 0 }
        _selectedIds.value = emptySet()
        // Hidden at once, before any server call finishes.
        _hiddenIds.value = _hiddenIds.value + ids
        viewModelScope.launch { chatViewModelPendingMessagesSyncJob(viewModel = this@ChatViewModel, localIds, remoteIds, ids) }
        // Local-only deletions need no server request.
        if (remoteIds.isEmpty()) return
        viewModelScope.launch { SetUpdateCoroutine(this@ChatViewModel, remoteIds, forEveryone) }
    }

    fun onForward(ids: Collection<Long>, toNick: String, onDone: () -> Unit) {
        // Local entries cannot be forwarded. The remaining ids are sorted ascending.
        val remoteIds = ids.filter { it > 0 }.sorted()
        _selectedIds.value = emptySet()
        if (remoteIds.isEmpty()) return
        viewModelScope.launch { InvokeCallbackCoroutine(this@ChatViewModel, remoteIds, toNick, onDone) }
    }

    fun markRead(message: UiMessage, force: Boolean) {
        if (message.messageId < 0) return
        viewModelScope.launch { UpdateFriendStatusAction(this@ChatViewModel, message, force)() }
    }

    fun onReactionToggled(message: UiMessage, emoji: String) {
        val id = message.messageId
        if (id < 0) return
        val current = message.reactions.firstOrNull { it.mine }?.emoji
        // Picking the emoji already chosen clears it; "" means no reaction of mine.
        val mine = if (current == emoji) "" else emoji
        pendingReactions.value = pendingReactions.value + (id to mine)
        viewModelScope.launch { removeEntryCoroutine(this@ChatViewModel, message, mine) }
    }

    /** Loads one older page of messages. */
    fun loadMore() {
        // Only one page load at a time.
        if (fetching || loadingMore) return
        // Skipped while rv holds fewer than 300 entries and nothing has been loaded from the
        // server.
        if (conversation.value.messages.size < 300 && serverMessages.value.isEmpty()) return
        // The first server message in the list is the paging cursor. Local entries are skipped,
        // and with none there is nothing to page from.
        val before = uiMessages.value.firstOrNull { it.messageId > 0 } ?: return
        // Set before launching, so a second call made before the coroutine runs is rejected.
        loadingMore = true
        viewModelScope.launch(block = MessagesLoader(this@ChatViewModel, before.messageId))
    }

    companion object {
        fun UiMessage.toReplyView(): ReplyView = ReplyView(messageId, isOutgoing, body, kind, fromTitle = authorName)

        fun sendPhotos(
            viewModel: ChatViewModel,
            context: Context,
            uris: List<Uri>,
            maxSide: Int = 720,
            onError: (String) -> Unit,
        ) {
            // An empty pick leaves the composer untouched.
            if (uris.isEmpty()) return
            val (text, reply) = viewModel.consumeInput()
            viewModel.viewModelScope.launch(
                block = SendMediaCoroutine(uris, text, reply, context, onError, viewModel, true, maxSide),
            )
        }

        @JvmStatic
        fun buildPhotoOutgoing(
            viewModel: ChatViewModel,
            context: Context,
            uri: Uri,
            text: String,
            reply: UiMessage?,
        ): Outgoing? {
            val outbox = viewModel.outbox
            // Null when the image cannot be loaded; nothing is written then.
            val descriptor = chatViewModelImageDescriptorLoader(context = context, uri = uri) ?: return null
            val localId = viewModel.nextLocalId()
            // The bytes are written into the outbox directory under a name derived from localId
            // before the entry exists.
            val local = File(outbox.outboxDir, outboxFileName(localId, "photo"))
                .also { it.writeBytes(descriptor.bytes) }
            return Outgoing(
                localId = localId,
                conversationId = viewModel.conversationId,
                body = text,
                replyToId = reply?.messageId ?: 0,
                replyView = reply?.toReplyView(),
                kind = "photo",
                localFile = local.path,
                mime = descriptor.mime,
                w = descriptor.w,
                h = descriptor.h,
                createdAt = System.currentTimeMillis(),
            )
        }

        @JvmStatic
        fun buildVideoOutgoing(
            viewModel: ChatViewModel,
            context: Context,
            uri: Uri,
            text: String,
            reply: UiMessage?,
        ): Outgoing? {
            val outbox = viewModel.outbox
            // Any failure while probing, extracting the still or copying drops the send.
            return runCatching {
                val (name, sizeBytes) = PlaybackFlows.readVideoMetadata(context, uri)
                // Unknown or zero size, or more than 1 GiB (1_073_741_824 bytes), rejects the
                // video.
                if (sizeBytes <= 0 || sizeBytes > 1_073_741_824L) return@runCatching null
                val localId = viewModel.nextLocalId()
                // The still is written into the outbox directory, named after localId.
                val thumb = (PlaybackFlows.still(context, uri, File(outbox.outboxDir, "still$localId")))
                Outgoing(
                    localId = localId,
                    conversationId = viewModel.conversationId,
                    body = text,
                    replyToId = reply?.messageId ?: 0,
                    replyView = reply?.toReplyView(),
                    kind = "video",
                    localFile = outbox.copyUriToFile(uri, localId),
                    thumbFile = thumb.path,
                    fileName = name,
                    mime = context.contentResolver.getType(uri) ?: "",
                    w = thumb.w,
                    h = thumb.h,
                    durationMs = thumb.durationMs,
                    sizeBytes = sizeBytes,
                    createdAt = System.currentTimeMillis(),
                )
            }.getOrNull()
        }

    }

}
