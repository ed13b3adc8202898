package app.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Archive
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material.icons.filled.NotificationsOff
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Unarchive
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavController
import app.chat.nav.ChatJumpNavigation
import app.chat.syncConversationList
import app.chat2.ChatActionRunner
import app.chat2.ChatKeyValueAction
import app.chat2.ListContent
import app.chat2.ListFilter
import app.chat2.ChatViewModel
import app.chat2.MessageLoader
import app.drawing.translate
import app.drawing.translateFormat
import app.startup.AppContainer
import app.ui.SectionHeader
import com.fenterio.app.data.remote.ChatView
import com.fenterio.app.data.remote.FoundView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Home: the chat list, kept in sync with the server while shown, with search (people and
 * messages), the archive, and each chat's menu (pin, mute, archive, clear history). openChat
 * gets the peer of a chat or person tapped.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(container: AppContainer, navController: NavController, openChat: (String) -> Unit) {
    val repo = container.conversationRepository
    val viewModel = viewModel<ChatViewModel>(
        factory = viewModelFactory { initializer { ChatViewModel(repo, container.storage) } },
    )
    // The sync polls for as long as home is in the composition.
    LaunchedEffect(repo) {
        withContext(Dispatchers.IO) { repo.syncConversationList { } }
    }
    val chats by viewModel.draftsState.collectAsState()
    val connected by repo.loading.collectAsState()
    val query by viewModel.queryFlow.collectAsState()

    // The states the compiled row reads and writes: drafts, the chat whose menu is open, the
    // "title\u0001nick" of the chat whose history is to be cleared, and archive flags set by a
    // swipe before the server has them.
    val drafts = remember { mutableStateOf<Any?>(emptyMap<String, String>()) }
    LaunchedEffect(viewModel) { viewModel.draftsFlow.collect { drafts.value = it } }
    val menuFor = remember { mutableStateOf<Any?>(null) }
    val clearFor = remember { mutableStateOf<Any?>(null) }
    val archiving = remember { mutableStateMapOf<String, Boolean>() }
    LaunchedEffect(chats) {
        chats.forEach { if (archiving[it.nick] == it.archived) archiving.remove(it.nick) }
    }
    val archiveShown = rememberSaveable { mutableStateOf(false) }
    var showArchive by archiveShown
    val filter = remember { mutableStateOf<Any?>(ListFilter.All) }

    val archived = chats.filter { archiving[it.nick] ?: it.archived }
    val shown = if (showArchive) archived else chats.filter { !(archiving[it.nick] ?: it.archived) }
    val onOpen = remember(openChat) { { chat: Any? -> openChat((chat as ChatView).nick) } }

    BackHandler(enabled = showArchive || query.isNotEmpty()) {
        if (query.isNotEmpty()) viewModel.reset() else showArchive = false
    }

    Column(Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().height(56.dp)) {
            if (showArchive) {
                IconButton(onClick = { showArchive = false }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = translate("Назад"))
                }
                Title(translate("Архив"))
            } else {
                Spacer(Modifier.width(16.dp))
                Title(if (connected) translate("Чаты") else translate("Соединение…"))
            }
        }
        if (!showArchive) {
            SearchField(query, viewModel)
        }
        if (query.isNotEmpty()) {
            SearchResults(viewModel, openChat, remember(navController) { ChatJumpNavigation(navController, 0) })
        } else {
            LazyColumn(Modifier.fillMaxSize()) {
                ListContent(archived, shown, archiveShown, filter, onOpen, viewModel, drafts, menuFor, archiving, clearFor).invoke(this)
                if (shown.isEmpty()) {
                    item(key = "__empty") {
                        Hint(translate(if (showArchive) "В архиве пусто" else "Чатов пока нет"))
                    }
                }
            }
        }
    }

    (menuFor.value as ChatView?)?.let { chat -> ChatMenu(chat, viewModel, menuFor, clearFor, archiving) }
    (clearFor.value as String?)?.let { target -> ClearHistoryDialog(target, chats, viewModel, clearFor) }
}

@Composable
private fun Title(text: String) {
    Text(text, fontSize = 22.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface)
}

@Composable
private fun Hint(text: String) {
    Text(
        text,
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
        modifier = Modifier.fillMaxWidth().padding(24.dp),
    )
}

/** The search box: each change starts a search (MessageLoader) and drops the one before; empty clears. */
@Composable
private fun SearchField(query: String, viewModel: ChatViewModel) {
    OutlinedTextField(
        value = query,
        onValueChange = { text ->
            if (text.isEmpty()) {
                viewModel.reset()
            } else {
                viewModel.pendingJob?.cancel()
                viewModel.queryState.value = text
                viewModel.pendingJob = viewModel.viewModelScope.launch { MessageLoader(viewModel, text).load(this) }
            }
        },
        placeholder = { Text(translate("Поиск")) },
        leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
        trailingIcon = if (query.isEmpty()) null else {
            {
                IconButton(onClick = viewModel::reset) {
                    Icon(Icons.Filled.Close, contentDescription = translate("Очистить"))
                }
            }
        },
        singleLine = true,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
    )
}

/** People found (tap opens the chat) and messages found (tap opens the chat at the message). */
@Composable
private fun SearchResults(viewModel: ChatViewModel, openChat: (String) -> Unit, jump: (String, Long) -> Unit) {
    val people by viewModel.sendingFlow.collectAsState()
    val messages by viewModel.sessionFlow.collectAsState()
    val error by viewModel.errorFlow.collectAsState()
    LazyColumn(Modifier.fillMaxSize()) {
        error?.let { text ->
            item(key = "__error") {
                Text(text, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(16.dp))
            }
        }
        if (people.isNotEmpty()) {
            item(key = "__people") { SectionHeader(translate("Люди")) }
            items(people, key = { "u:$it" }) { nick ->
                ResultRow(nick as String, "@$nick") { openChat(nick) }
            }
        }
        if (messages.isNotEmpty()) {
            item(key = "__messages") { SectionHeader(translate("Сообщения")) }
            items(messages, key = { "m:" + (it as FoundView).id }) { hit ->
                hit as FoundView
                ResultRow(hit.title.ifEmpty { hit.with }, hit.body) { jump(hit.with, hit.id) }
            }
        }
    }
}

@Composable
private fun ResultRow(title: String, subtitle: String, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp)) {
        Text(title, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Text(
            subtitle,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * A chat's menu: pin, mute and archive (ChatActionRunner 0, 1, 2, which also close it) and clear
 * history (ChatKeyValueAction 1, which opens the clear dialog).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ChatMenu(
    chat: ChatView,
    viewModel: ChatViewModel,
    menuFor: MutableState<Any?>,
    clearFor: MutableState<Any?>,
    archiving: MutableMap<String, Boolean>,
) {
    ModalBottomSheet(onDismissRequest = { menuFor.value = null }) {
        Text(
            chat.title,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
        )
        MenuRow(
            translate(if (chat.pinned) "Открепить" else "Закрепить"),
            Icons.Filled.PushPin,
            remember(chat) { ChatActionRunner(viewModel, chat, menuFor, 0) },
        )
        MenuRow(
            translate(if (chat.muted) "Включить звук" else "Выключить звук"),
            if (chat.muted) Icons.Filled.Notifications else Icons.Filled.NotificationsOff,
            remember(chat) { ChatActionRunner(viewModel, chat, menuFor, 1) },
        )
        val archive = remember(chat) { ChatActionRunner(viewModel, chat, menuFor, 2) }
        MenuRow(
            translate(if (chat.archived) "Вернуть из архива" else "В архив"),
            if (chat.archived) Icons.Filled.Unarchive else Icons.Filled.Archive,
        ) {
            // The server's answer decides from here on, not an earlier swipe.
            archiving.remove(chat.nick)
            archive()
        }
        val clear = remember(chat) { ChatKeyValueAction(chat, clearFor, 1) }
        MenuRow(translate("Очистить историю"), Icons.Filled.DeleteSweep, danger = true) {
            menuFor.value = null
            clear.invoke()
        }
        Spacer(Modifier.height(24.dp))
    }
}

@Composable
private fun MenuRow(label: String, icon: ImageVector, onClick: () -> Unit) = MenuRow(label, icon, false, onClick)

@Composable
private fun MenuRow(label: String, icon: ImageVector, danger: Boolean, onClick: () -> Unit) {
    val color = if (danger) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 14.dp),
    ) {
        Icon(icon, contentDescription = null, tint = color)
        Spacer(Modifier.width(16.dp))
        Text(label, color = color)
    }
}

/**
 * Asks before clearing the history of the chat in target ("title\u0001nick"); a one-to-one chat
 * also offers clearing it for the other person.
 */
@Composable
private fun ClearHistoryDialog(target: String, chats: List<ChatView>, viewModel: ChatViewModel, clearFor: MutableState<Any?>) {
    val title = target.substringBefore('\u0001')
    val nick = target.substringAfter('\u0001')
    val chat = chats.firstOrNull { it.nick == nick }
    val personal = chat == null || !(chat.group || chat.channel)
    var forBoth by remember(target) { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = { clearFor.value = null },
        title = { Text(translate("Очистить историю?")) },
        text = {
            Column {
                Text(translate("Сообщения пропадут из этого чата."))
                if (personal) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.clickable { forBoth = !forBoth },
                    ) {
                        Checkbox(checked = forBoth, onCheckedChange = { forBoth = it })
                        Text(translateFormat("Также очистить для %s", title))
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = {
                clearFor.value = null
                viewModel.viewModelScope.launch { viewModel.repository.setFavorite(nick, personal && forBoth) }
            }) { Text(translate("Очистить"), color = MaterialTheme.colorScheme.error) }
        },
        dismissButton = {
            TextButton(onClick = { clearFor.value = null }) { Text(translate("Отмена")) }
        },
    )
}
