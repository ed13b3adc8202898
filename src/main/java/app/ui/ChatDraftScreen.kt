package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AlertDialog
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.call.CallComposeContent
import app.call.UiLambda
import app.chat.ui.ChatActionsLambda
import app.chat.ui.ContentLambda
import app.chat.syncConversationList
import app.chat2.ListContent
import app.chat2.StatusContent
import androidx.compose.animation.AnimatedContent
import app.chat2.ListFilter
import app.chat2.ChatScreenLambda
import app.chat2.ChatViewModel
import app.chat2.MenuContent
import app.chat2.SettingsScreenLambda
import app.chat2.MessageLoader
import app.drawing.translate
import app.settings.SettingsScreen
import app.startup.AppContainer
import app.cache.StateResetAction
import app.cache.AccountScreenContent
import app.accounts.Accounts
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.profile.ui.nickEditor
import kotlinx.coroutines.flow.first
import app.screens.FriendsScreen
import screens.NavTabState
import com.fenterio.app.data.remote.ChatView
import com.fenterio.app.data.remote.FoundView
import friends.TabKind
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Home: the chat list, kept in sync with the server while shown, with search (people and
 * messages), the archive, and each chat's menu (pin, mute, archive, clear history). openChat
 * gets the peer of a chat or person tapped; openProfile, newGroup, newChannel and jump (a message
 * found) lead to the graph's other routes: the home route's screen, as DestinationContent kind 1
 * calls it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatDraftScreen(
    container: AppContainer,
    nick: String,
    openProfile: (String) -> Unit,
    newGroup: () -> Unit,
    jump: (String, Long) -> Unit,
    newChannel: () -> Unit,
    onLogout: () -> Unit,
    openChat: (String) -> Unit,
) {
    // The tab shown instead of the chats (friends.TabKind), as StateResetAction 6, 7 and 8 set it.
    val tab = rememberSaveable { mutableStateOf<TabKind?>(null) }
    // A tap on the own name in a chat asks for the profile tab (MediaActionLambda kind 1).
    LaunchedEffect(NavTabState.selectedTab.value) {
        if (NavTabState.selectedTab.value == "profile") tab.value = TabKind.Profile
        NavTabState.selectedTab.value = "chats"
    }
    if (tab.value == TabKind.Friends) {
        FriendsScreen(container, openProfile, openChat) { tab.value = null }
        return
    }
    if (tab.value == TabKind.Profile) {
        OwnProfileTab(container, nick, onLogout, { tab.value = TabKind.Settings }, openChat) { tab.value = null }
        return
    }
    if (tab.value == TabKind.Settings) {
        SettingsScreen(container) { tab.value = null }
        return
    }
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
    val onOpen = remember(openChat) { { nick: Any? -> openChat(nick as String) } }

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
                IconButton(onClick = { StateResetAction(8, tab).invoke() }) {
                    Icon(Icons.Filled.Settings, contentDescription = translate("Настройки"))
                }
                Spacer(Modifier.width(16.dp))
                // The title, or "Соединение…" with a spinner until the list has come (StatusContent).
                AnimatedContent(if (connected) translate("Чаты") else "", label = "status") { with(StatusContent) { Content(it) } }
                Spacer(Modifier.weight(1f))
                IconButton(onClick = { StateResetAction(6, tab).invoke() }) {
                    Icon(Icons.Filled.People, contentDescription = translate("Друзья"))
                }
                IconButton(onClick = { StateResetAction(7, tab).invoke() }) {
                    Icon(Icons.Filled.Person, contentDescription = translate("Профиль"))
                }
                NewChatMenu(newGroup, newChannel)
            }
        }
        if (!showArchive) {
            SearchField(query, viewModel)
        }
        if (query.isNotEmpty()) {
            SearchResults(viewModel, query, openChat, jump)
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

    (menuFor.value as ChatView?)?.let { chat ->
        ModalBottomSheet(
            onDismissRequest = { menuFor.value = null },
            content = remember(chat, viewModel) { ContentLambda(chat, viewModel, menuFor, clearFor, 1) }.cast(),
        )
    }
    (clearFor.value as String?)?.let { target ->
        // target is "title\u0001nick" (ChatKeyValueAction 1): the first commit's dialog of that chat.
        chats.firstOrNull { it.nick == target.substringAfter('\u0001') }?.let { chat ->
            val forBoth = remember(target) { mutableStateOf<Any?>(false) }
            AlertDialog(
                onDismissRequest = { clearFor.value = null },
                title = CallComposeContent(3, chat).cast(),
                text = SettingsScreenLambda(chat, 0, forBoth).cast(),
                confirmButton = ChatScreenLambda(viewModel, chat, forBoth, clearFor, 0).cast(),
                dismissButton = { TextButton(onClick = { clearFor.value = null }) { MenuContent(3)(this) } },
            )
        }
    }
}

@Suppress("UNCHECKED_CAST")
private fun <T> Any?.cast(): T = this as T

/**
 * The profile tab: the profile root (nickEditor) of the signed-in nick (empty until it has loaded);
 * back returns to the chats, its "Настройки" row opens the settings tab, logging out goes to login.
 */
@Composable
private fun OwnProfileTab(container: AppContainer, nick: String, onLogout: () -> Unit, onSettings: () -> Unit, openChat: (String) -> Unit, onBack: () -> Unit) {
    BackHandler(onBack = onBack)
    // Once "Добавить аккаунт" has put the session aside, the account kept on the list (a logout
    // takes it off): the logged-out screen (AccountScreenContent kind 5).
    val context = LocalContext.current
    val session by container.session.store.collectAsState(null)
    val accounts by remember(context) { Accounts.flow(context) }.collectAsState(emptyList())
    if (session?.isLoggedIn == false && accounts.any { it.nick.equals(nick, ignoreCase = true) }) {
        val scope = rememberCoroutineScope()
        val busy = remember { mutableStateOf<Any?>(false) }
        remember(scope, context, onLogout) { AccountScreenContent(scope, container, context, onLogout, busy) }()
        return
    }
    if (nick.isNotEmpty()) nickEditor(container, nick, onLogout, onBack, openChat) { onSettings() }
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
        trailingIcon = SettingsScreenLambda(query, 1, viewModel::reset).cast(),
        singleLine = true,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
    )
}

/**
 * People found (tap opens the chat) and messages found (tap opens the chat at the message): the
 * first commit's ChatActionsLambda kind 2, under the search's error if any.
 */
@Composable
private fun SearchResults(viewModel: ChatViewModel, query: String, openChat: (String) -> Unit, jump: (String, Long) -> Unit) {
    val people by viewModel.sendingFlow.collectAsState()
    val messages by viewModel.sessionFlow.collectAsState()
    val error by viewModel.errorFlow.collectAsState()
    // A person found: the search is reset, then the chat opens (UiLambda kind 11).
    val onPerson = remember(openChat, viewModel) { UiLambda(openChat, 11, viewModel) }
    LazyColumn(Modifier.fillMaxSize()) {
        error?.let { text ->
            item(key = "__error") {
                Text(text, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(16.dp))
            }
        }
        ChatActionsLambda(people, messages, onPerson, jump, query, 2).invoke(this)
    }
}

/**
 * The way to the graph's "newgroup" and "newchannel" routes: a + at the end of the top bar with
 * a menu of the two. The first commit's entry is not in the tree; this is drawn by hand meanwhile.
 */
@Composable
private fun androidx.compose.foundation.layout.RowScope.NewChatMenu(newGroup: () -> Unit, newChannel: () -> Unit) {
    var open by remember { mutableStateOf(false) }
    androidx.compose.foundation.layout.Box {
        IconButton(onClick = { open = true }) {
            Icon(Icons.Filled.Add, contentDescription = translate("Создать"))
        }
        androidx.compose.material3.DropdownMenu(expanded = open, onDismissRequest = { open = false }) {
            for ((label, route) in listOf("Группа" to newGroup, "Канал" to newChannel)) {
                androidx.compose.material3.DropdownMenuItem(
                    text = { Text(translate(label)) },
                    onClick = { open = false; route() },
                )
            }
        }
    }
}
