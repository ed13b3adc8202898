package app.chat.ui

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Reply
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import app.media.actions.ActionCallback
import app.media.actions.MediaActionLambda
import app.call.UiLambda
import app.call.ValueLambda
import app.call.CallEventHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.call.StateSetterAction
import app.chat.nav.ChatJumpNavigation
import app.chat.nav.ScreenBuilder
import app.imagecrop.pickImage
import app.imagecrop.imageEditor
import android.net.Uri
import app.chat.nav.StateSetter
import app.drawing.translate
import app.settings.AppSettings
import app.startup.AppContainer
import com.fenterio.app.data.remote.ChatView
import com.fenterio.app.data.remote.Conversation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Commands offered in a bot chat that has no messages yet.
 */
@JvmField
val quickLinks: List<String> = listOf("/start", "/help")

/**
 * One conversation: top bar (title, selection or search), pinned message, the messages newest at
 * the bottom, and the input (or the channel's subscribe/mute bar), with the message menu, the
 * delete, forward and clear-history dialogs over it.
 */
@Composable
fun ChatScreen(
    viewModel: ChatViewModel,
    chats: List<ChatView>,
    fontScale: Float,
    onBack: () -> Unit,
    compact: Boolean,
    jump: Long,
    openChat: (String) -> Unit,
    openProfile: (String) -> Unit,
    openGroup: (String) -> Unit,
    onNotice: (Any?) -> Unit,
    onJump: (String, Long) -> Unit,
) {
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    val peer = viewModel.peerId

    // The view model lists oldest first; the list is drawn bottom-up, newest at index 0.
    val uiMessages by viewModel.uiMessages.collectAsState()
    val messages = remember(uiMessages) { uiMessages.asReversed() }
    val replyTarget by viewModel.replyTargetState.collectAsState()
    val editTarget by viewModel.editTargetState.collectAsState()

    // The states the compiled parts read and write.
    val conversation = remember { mutableStateOf<Any?>(viewModel.conversationState.value) }
    LaunchedEffect(viewModel) { viewModel.conversationState.collect { conversation.value = it } }
    val conv = conversation.value as Conversation
    val chat = chats.firstOrNull { it.nick.equals(peer, true) }
    val title = conv.title.ifEmpty { chat?.title ?: peer }
    val muted = chat?.muted ?: false
    // The selection is the view model's; the compiled parts read it as a state.
    val selectedIds = remember { mutableStateOf(emptySet<Long>()) }
    LaunchedEffect(viewModel) { viewModel.selectedIds.collect { selectedIds.value = it } }
    val selectionActive = remember { mutableStateOf(false) }
    val deleteIds = remember { mutableStateOf<Set<Long>?>(null) }
    val forwardIds = remember { mutableStateOf<Set<Long>?>(null) }
    val menuTarget = remember { mutableStateOf<Any?>(null) }
    val searchText = remember { mutableStateOf<String?>(null) }
    val hits = remember { mutableStateOf(emptyList<Long>()) }
    val hitIndex = remember { mutableStateOf(0) }
    val currentHit = remember { mutableStateOf(emptySet<Long>()) }
    val clearHistoryOpen = remember { mutableStateOf(false) }
    val menuOpen = remember { mutableStateOf(false) }
    val firstUnread = remember { mutableStateOf(0L) }
    val lastRead = remember { mutableStateOf(0L) }
    // The message flashed after a jump (scrollToMessage), cleared again by the view model.
    val highlight = remember { mutableStateOf(0L) }
    LaunchedEffect(viewModel) { viewModel.timestampState.collect { highlight.value = it } }
    val jumpTarget = remember { mutableStateOf<Any?>(jump) }
    val notice = remember { mutableStateOf<Any?>(null) }
    val photo = remember { mutableStateOf<UiMessage?>(null) }
    val fileProgress = remember { mutableFloatStateOf(-1f) }
    // The message whose reactions the who-reacted sheet shows.
    val reactionsOf = remember { mutableStateOf<UiMessage?>(null) }
    val uriHandler = LocalUriHandler.current

    LaunchedEffect(selectedIds.value) { selectionActive.value = selectedIds.value.isNotEmpty() }
    // The unread banner stays where it was when the chat opened.
    LaunchedEffect(conv.firstUnread) { if (firstUnread.value == 0L) firstUnread.value = conv.firstUnread }
    LaunchedEffect(messages, block = UnreadCountUpdater(messages, lastRead, firstUnread, null).cast())
    // Older pages load as the list nears its top; a jump target loads them until it is there.
    LaunchedEffect(listState, messages) { RefreshCoroutine(listState, messages, viewModel) }
    LaunchedEffect(messages, jumpTarget.value) {
        DelayedResetCoroutine(messages, viewModel, jumpTarget, scope, listState)
    }
    // Search in the chat: the hits of the query, the current one scrolled to and flashed.
    LaunchedEffect(searchText.value, messages) {
        hits.value = SearchIdsLambda(3, null).cast<suspend (String?, List<UiMessage>) -> List<Long>>()(searchText.value, messages)
    }
    LaunchedEffect(hits.value, hitIndex.value) {
        currentHit.value = setOfNotNull(hits.value.getOrNull(hitIndex.value))
        LoadListCoroutine(hits, hitIndex, scope, messages, listState, viewModel, null).cast<suspend CoroutineScope.() -> Unit>()(this)
    }
    // While the chat is open its notification is gone (ActiveChat names it until the chat leaves).
    DisposableEffect(conv.peer, effect = UiLambda(context, 10, conversation).cast())
    LaunchedEffect(notice.value) {
        notice.value?.let {
            onNotice(it)
            notice.value = null
        }
    }

    val onJoin = { code: String ->
        viewModel.viewModelScope.launch { viewModel.repository.joinGroup(code).onSuccess(openChat) }
    }
    // Back leaves the selection or the search first.
    BackHandler(enabled = selectedIds.value.isNotEmpty() || searchText.value != null) {
        if (selectedIds.value.isNotEmpty()) viewModel._selectedIds.value = emptySet() else searchText.value = null
    }

    val params = PeerChatParams(
        peerTitle = title,
        textScale = fontScale,
        search = searchText.value.orEmpty(),
        onReply = viewModel::onReplyRequested,
        onMenu = ActionAdapter(0, menuTarget).cast(),
        onToggle = { message: Any? -> viewModel.onSelectionToggled(message as UiMessage) },
        onReact = ReactFunctionRef(viewModel).cast(),
        onQuote = MediaActionLambda(scope, messages, listState, viewModel, 5).cast(),
        onPhoto = { message: UiMessage -> photo.value = message },
        onRetry = viewModel::resetOutgoing,
        // chatapp://u/<nick> opens that chat, chatapp://join/<code> joins and opens the group, any
        // other link opens outside.
        onLink = ActionCallback(openChat, onJoin, uriHandler, 2).cast(),
        isGroupChat = conv.group,
        isCompact = compact,
        selected = selectedIds.value.isNotEmpty(),
        // A channel post's comments are its thread in the channel's discussion group.
        onComments = UiLambda(onJump, 7, conversation).cast(),
        // A file: saved to Downloads and opened (ActionDispatcher kind 0; "Сохранено в Загрузки" as
        // the notice); a failed one is sent again.
        onFile = { m: UiMessage -> ActionDispatcher(m, { viewModel.resetOutgoing(m) }, scope, fileProgress, context, notice, 0).invoke() },
        onReactions = { m: UiMessage -> reactionsOf.value = m },
    )

    // A single pick opens the editor (editorUri); more go as they are (MediaActionLambda kind 4).
    val editorUri = remember { mutableStateOf<Uri?>(null) }
    val pickMedia = rememberLauncherForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(),
        MediaActionLambda(viewModel, context, editorUri, notice, 4).cast<(List<Uri>) -> Unit>(),
    )
    val onAttach = AttachmentAction(pickMedia, StateSetterAction(6, notice), conversation, 0)
    // Any file, through the document picker.
    val pickFile = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument(), ActionCallback(viewModel, context, notice, 4).cast())
    val onAttachFile = AttachmentAction(pickFile, StateSetterAction(6, notice), conversation, 1)

    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        val topState = when {
            selectedIds.value.isNotEmpty() -> 1
            searchText.value != null -> 2
            else -> 0
        }
        // The title, selection and search bars.
        val topBar = SearchTransitionContent(
            viewModel, selectionActive, selectedIds, clipboard, !conv.canText, context, conversation.cast(), peer, muted,
            onBack, openGroup, openProfile, deleteIds.cast(), forwardIds.cast(), searchText, hits, hitIndex,
            clearHistoryOpen, menuOpen,
        )
        AnimatedContent(targetState = topState, label = "topbar") { state -> topBar(this, state) }
        AnimatedVisibility(
            visible = conv.pinned != null,
            content = remember(messages, scope, listState, viewModel) {
                ConversationContent(conversation.cast(), messages, scope, listState, viewModel)
            }.cast(),
        )
        Box(Modifier.weight(1f).fillMaxWidth()) {
            LazyColumn(
                state = listState,
                reverseLayout = true,
                modifier = Modifier.fillMaxSize(),
                content = ScreenBuilder(messages, params, firstUnread, selectedIds, highlight, menuTarget, currentHit),
            )
            // While the list scrolls, and 1.2 s after (DelayedFlagCoroutine), the date of the
            // topmost message shown (UiContentLambda 0).
            val scrolling = remember { mutableStateOf(false) }
            LaunchedEffect(listState.isScrollInProgress) { DelayedFlagCoroutine(listState, scrolling)(this) }
            val topDate = remember(messages) { derivedStateOf { messages.getOrNull(listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1)?.timestamp ?: 0L } }
            androidx.compose.animation.AnimatedVisibility(scrolling.value, Modifier.align(Alignment.TopCenter)) { UiContentLambda(0, topDate)(this) }
            if (conv.bot && messages.isEmpty()) {
                Box(Modifier.align(Alignment.Center)) {
                    QuickLinkList(quickLinks, TextActionHandler(viewModel, 0))
                }
            }
            ScrollToBottomButton(
                listState,
                messages,
                Modifier.align(Alignment.BottomEnd).padding(12.dp),
            )
        }
        if (conv.buttons.isNotEmpty()) {
            BotKeyboard(conv.canText, conv.buttons, TextActionHandler(viewModel, 0))
        }
        if (conv.channel && !conv.canText) {
            ChannelSelector(
                conv.joined,
                muted,
                { viewModel.viewModelScope.launch(block = ConversationRefresher(viewModel, StateSetterAction(16, notice))) },
                ConversationAction(viewModel, muted, 0).cast(),
            )
        } else if (conv.blocked) {
            // The peer is blocked: a tap unblocks them (ActionRunner type 0).
            Box(Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface).padding(6.dp), contentAlignment = Alignment.Center) {
                ActionButton(Icons.Filled.Block, translate("Заблокирован"), ActionRunner(viewModel, 0).cast())
            }
        } else {
            MessageActions(
                viewModel,
                conv.canText,
                (replyTarget?.fromTitle).orEmpty().ifEmpty { title },
                replyTarget,
                editTarget,
                conv.canMedia,
                viewModel::submitInput,
                PageLoadTask(editTarget, viewModel).cast(),
                onAttach.cast(),
                onAttachFile.cast(),
            )
        }
    }

    // The message under the menu and its bounds, as the long press stored them.
    @Suppress("UNCHECKED_CAST")
    (menuTarget.value as Pair<UiMessage, Rect>?)?.let { (message, bounds) ->
        MessageActionsMenu(
            message,
            bounds,
            message.mine,
            params,
            messageMenu(message, viewModel, clipboard, deleteIds, forwardIds),
            UiLambda(viewModel, 9, message).cast(),
            { menuTarget.value = null },
        )
    }

    deleteIds.value?.let { ids ->
        // Deleting for the other side is offered in one-to-one chats only.
        DeleteChatDialog(ids.size, title, !conv.group && !conv.channel, ActionCallback(viewModel, ids, deleteIds, 3).cast()) { deleteIds.value = null }
    }

    reactionsOf.value?.let { m ->
        // The message as the list has it now, so the sheet follows its reactions.
        val shown = uiMessages.firstOrNull { it.key == m.key } ?: m
        ReactionDetailsSheet(shown, translate("Реакции"), { reactionsOf.value = null }, shown.reactions)
    }

    forwardIds.value?.let { ids ->
        ChatPickerDialog(
            chats,
            { target ->
                forwardIds.value = null
                // Saved to Favourites says so (StateSetterAction 15).
                viewModel.onForward(ids, target.nick, if (target.nick.equals("Saved", true)) StateSetterAction(15, notice.cast()).cast() else { {} })
            },
            { forwardIds.value = null },
        )
    }

    editorUri.value?.let { uri ->
        // The editor's caption starts as the composer's text and goes with the picture.
        val caption = remember(uri) { mutableStateOf(viewModel.inputText.value) }
        val quality = remember(uri) { mutableStateOf(context.getSharedPreferences("meow_ui", 0).getInt("video_quality", 720)) }
        val send = ScreenBuilder(viewModel, context, uri, editorUri, caption, quality, notice)
        // A video goes to the video editor; its edit (null when nothing changed) goes through ScreenBuilder kind 2.
        if (context.contentResolver.getType(uri)?.startsWith("video/") == true) {
            imageEditor(
                uri,
                onCaptionChange = { app.imagecrop.acceptLongText(it) { text -> caption.value = text } },
                onDismiss = { editorUri.value = null },
                caption = caption.value,
                onResult = send,
                quality = quality.value,
                // A quality chosen here is kept as the setting (UiLambda kind 8).
                onQualityChange = UiLambda(context.getSharedPreferences("meow_ui", 0), 8, quality).cast(),
            )
        } else
        // The cropped picture (a file) or, unchanged, the picked one goes through FileActionHandler kind 0.
        pickImage(
            uri,
            false,
            onCaptionChange = { app.imagecrop.acceptLongText(it) { text -> caption.value = text } },
            onDismiss = { editorUri.value = null },
            caption = caption.value,
            onResult = FileActionHandler(viewModel, context, uri, editorUri.cast(), caption.cast(), notice.cast()).cast(),
        )
    }

    // The viewer: the chat's photos and videos, oldest first, paged from the one tapped, on a
    // backdrop that fades in; the first commit's pager (GroupContentLambda kind 0: drag down or up
    // to dismiss) with DraftPagerContent pages (a photo to zoom, a video in the player).
    photo.value?.let { message ->
        val pages = remember(uiMessages) { uiMessages.filter { it.isPhoto || it.isVideo } }
        val pagerState = rememberPagerState(pages.indexOfFirst { it.key == message.key }.coerceAtLeast(0)) { pages.size }
        val zoomed = remember { mutableStateOf<Any?>(false) }
        val close = { photo.value = null }
        // A page's sender (CallEventHandler): "Вы", else the sender or the chat's title; a channel's posts are all its title.
        val who = CallEventHandler(title, if (conv.channel) 2 else 3)
        val offset = remember { Animatable(0f) }
        val backdrop = remember { Animatable(0f) }
        LaunchedEffect(Unit) { backdrop.animateTo(1f) }
        val viewerScope = rememberCoroutineScope()
        GroupContentLambda(offset, backdrop, viewerScope, close, zoomed, pagerState, pages, who, 0).cast<@Composable () -> Unit>()()
    }

    if (clearHistoryOpen.value) {
        val forBoth = remember { mutableStateOf(false) }
        val close = StateSetterAction(22, clearHistoryOpen).cast<() -> Unit>()
        AlertDialog(
            onDismissRequest = StateSetterAction(21, clearHistoryOpen).cast(),
            title = ChatToolbarCache.clearHistoryQuestionLambda.cast(),
            text = ClearChatSection(false, conversation, forBoth, title).cast(),
            confirmButton = GroupHeaderLambda(viewModel, forBoth, clearHistoryOpen, 0).cast(),
            dismissButton = { TextButton(onClick = close, content = ChatToolbarCache.cancelActionLambda.cast()) },
        )
    }
}

/**
 * The actions of the message menu: retry a failed send, reply, copy, edit, pin, forward, select,
 * delete.
 */
private fun messageMenu(
    message: UiMessage,
    viewModel: ChatViewModel,
    clipboard: ClipboardManager,
    deleteIds: MutableState<Set<Long>?>,
    forwardIds: MutableState<Set<Long>?>,
): List<MenuItem> = buildList {
    // Local (not yet sent) messages have negative ids: only retry, copy and delete apply.
    val sent = message.messageId > 0
    if (message.failed) add(MenuItem(translate("Повторить"), Icons.Filled.Refresh, PageLoadTask(viewModel, message, 0).cast()))
    if (sent) add(MenuItem(translate("Ответить"), Icons.AutoMirrored.Filled.Reply, PageLoadTask(viewModel, message, 2).cast()))
    if (message.body.isNotEmpty()) add(MenuItem(translate("Скопировать"), Icons.Filled.ContentCopy, ShareLinkTask(clipboard, message, 0).cast()))
    if (sent && message.own) add(MenuItem(translate("Изменить"), Icons.Filled.Edit, PageLoadTask(viewModel, message, 3).cast()))
    if (sent) {
        add(MenuItem(translate(if (message.pinned) "Открепить" else "Закрепить"), Icons.Filled.PushPin, PageLoadTask(viewModel, message, 4).cast()))
        add(MenuItem(translate("Переслать"), Icons.AutoMirrored.Filled.Send, StateSyncTask(message, forwardIds, 0).cast()))
        add(MenuItem(translate("Выбрать"), Icons.Filled.CheckCircle, PageLoadTask(viewModel, message, 5).cast()))
    }
    // An unsent message is deleted for me at once (PageLoadTask 1); a sent one asks first.
    add(MenuItem(translate("Удалить"), Icons.Filled.Delete, if (sent) StateSyncTask(message, deleteIds, 0).cast() else PageLoadTask(viewModel, message, 1).cast()))
}

/**
 * Index of the row of message [id] in [list] (UiMessage rows), or -1 when it is not loaded.
 */
fun indexOfMessageById(list: List<*>, id: Long): Int =
    list.indexOfFirst { (it as UiMessage).messageId == id }

/**
 * Scrolls [state] to message [id] of [list] and flashes it; nothing happens when it is not in the
 * list.
 */
fun scrollToMessage(scope: CoroutineScope, list: List<*>, state: LazyListState, viewModel: ChatViewModel, id: Long) {
    val index = indexOfMessageById(list, id)
    if (index < 0) return
    scope.launch { setIdAndLaunchCoroutine(state, index, viewModel, id) }
}

/** state.value = value. */
fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * The input of the chat: the reply/edit banner, the attach button, the text and the send button
 * (shown while there is text).
 */
@Composable
fun MessageActions(
    viewModel: ChatViewModel,
    enabled: Boolean,
    title: String,
    replyTarget: UiMessage?,
    editTarget: UiMessage?,
    canAttach: Boolean,
    onSend: () -> Unit,
    onCancel: () -> Unit,
    onAttach: () -> Unit,
    onAttachFile: () -> Unit,
) {
    val input by viewModel.inputState.collectAsState()
    // Reply or Edit puts the focus in the message field (CleanupCoroutine).
    val focus = remember { FocusRequester() }
    // The input's change (ChatActionsLambda kind 1), at most 4000 characters (acceptLongText).
    val onInput = remember(viewModel) { ChatActionsLambda(viewModel, emptySet<String>(), mutableStateOf<UiMessage?>(null), { _: String -> }, mutableStateOf(false), 1) }
    LaunchedEffect(replyTarget, editTarget, block = CleanupCoroutine(replyTarget, editTarget, focus, null).cast())
    Column(Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface)) {
        AnimatedVisibility(
            visible = replyTarget != null || editTarget != null,
            content = ContentLambda(replyTarget ?: editTarget, editTarget, onCancel, title, 0).cast(),
        )
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 6.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (canAttach) {
                // The attach button and its menu: photo or video, or any file.
                val attachOpen = remember { mutableStateOf(false) }
                remember(onAttach, onAttachFile) { DropdownMenuContent2(attachOpen, onAttach, onAttachFile) }(this)
            }
            TextField(
                value = input,
                onValueChange = { app.imagecrop.acceptLongText(it) { text -> onInput(text) } },
                enabled = enabled,
                placeholder = { Text(translate("Сообщение")) },
                maxLines = 5,
                modifier = Modifier.weight(1f).focusRequester(focus),
            )
            AnimatedVisibility(
                visible = input.isNotBlank(),
                content = ChatComposeLambda(editTarget, 1, onSend).cast(),
            )
            // The voice note button, while there is no text: hold to record, let go to send.
            val context = LocalContext.current
            val recorder = remember { AudioRecorder() }
            // Leaving the chat stops and releases the recorder (ValueLambda 12).
            DisposableEffect(recorder, effect = ValueLambda(12, recorder).cast())
            val recording = remember { mutableStateOf<Any?>(false) }
            val slide = remember { mutableStateOf<Any?>(0f) }
            val askMic = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {}
            val onVoice = remember(viewModel, context) { VoiceSaveAction(true, viewModel, context) {} }
            AnimatedVisibility(
                visible = input.isBlank() && canAttach && enabled,
                content = remember(recorder, context, askMic, onVoice) {
                    VisibilityContent(recorder, context, askMic, onVoice.cast(), recording, slide)
                }.cast(),
            )
        }
    }
}

/**
 * The pinned message above the list: a click jumps to it, the cross unpins (absent when unpinning
 * is not allowed).
 */
@Composable
fun PinnedMessageBar(text: String, onClick: () -> Unit, onUnpin: (() -> Unit)?) {
    Row(
        Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .clickable(onClick = onClick)
            .padding(start = 14.dp, end = 4.dp, top = 6.dp, bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Filled.PushPin, contentDescription = null, modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary)
        Spacer(Modifier.width(10.dp))
        Column(Modifier.weight(1f)) {
            Text(translate("Закреплён"), color = MaterialTheme.colorScheme.primary, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
            Text(text, color = MaterialTheme.colorScheme.onSurface, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        if (onUnpin != null) {
            IconButton(onClick = onUnpin) {
                Icon(Icons.Filled.Close, contentDescription = translate("Открепить"))
            }
        }
    }
}

/**
 * The round button that scrolls back to the newest message, shown once the list is scrolled up;
 * its badge counts the incoming messages newer than the newest one seen on screen.
 */
@Composable
fun ScrollToBottomButton(listState: LazyListState, messages: List<UiMessage>, modifier: Modifier) {
    val scope = rememberCoroutineScope()
    val away by remember(listState) { derivedStateOf(ChatMenuState(listState, 0).cast<() -> Boolean>()) }
    // The id of the newest message seen on screen: scrolling down raises it (SubscriptionCollector).
    val seen = remember(listState) { mutableStateOf<Any?>(0L) }
    LaunchedEffect(listState, messages, block = SubscriptionCollector(listState, messages, seen).cast())
    val below = messages.count { !it.mine && it.messageId > seen.value as Long }
    val onClick = remember(listState, scope) { { scope.launch(block = RefreshSuspendAction(listState)); Unit } }
    AnimatedVisibility(visible = away, modifier = modifier) {
        ScrollToBottomContent(onClick, below)(this)
    }
}

/**
 * The bot's keyboard under the list: one button per (label, text) pair; a tap sends the text.
 */
@Composable
fun BotKeyboard(enabled: Boolean, buttons: List<Pair<String, String>>, onClick: (String) -> Unit) {
    Column(
        Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface).padding(4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        buttons.chunked(2).forEach { row ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                row.forEach { (label, text) ->
                    TextButton(
                        onClick = { onClick(text.ifEmpty { label }) },
                        enabled = enabled,
                        modifier = Modifier.weight(1f),
                    ) { Text(label, maxLines = 1, overflow = TextOverflow.Ellipsis) }
                }
            }
        }
    }
}

/**
 * The bar of a channel that cannot be written to: subscribe, or once subscribed, sound on/off.
 */
@Composable
fun ChannelSelector(joined: Boolean, muted: Boolean, onSubscribe: () -> Unit, onToggleSound: () -> Unit) {
    Box(
        Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface).padding(6.dp),
        contentAlignment = Alignment.Center,
    ) {
        TextButton(onClick = if (joined) onToggleSound else onSubscribe) {
            AnimatedContent(if (!joined) 0 else if (muted) 1 else 2, label = "sound", content = ChatToolbarCache.soundLabelLambda.cast())
        }
    }
}

/** A text button with an icon before its label. */
@Composable
fun ActionButton(icon: ImageVector, text: String, onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp))
        Spacer(Modifier.width(8.dp))
        Text(text, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * Suggested messages, one chip each; a tap sends it.
 */
@Composable
fun QuickLinkList(links: List<String>, onClick: (String) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        links.forEach { link ->
            TextButton(onClick = { onClick(link) }) { Text(link) }
        }
    }
}

/** The compiled parts take their states and lambdas under their own (erased) types. */
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.cast(): T = this as T
