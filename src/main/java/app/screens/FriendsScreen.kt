/*
 * Shows the friends tab and keeps its lists fresh. A loop reads the own nick once, then reloads
 * the lists on each repository event or every 3 seconds, and keeps only successful results. The
 * state holders are shared with ActionRunner, FriendsListContent and ClearErrorEffect, which read
 * and write them. A FriendView put into removeTarget opens the remove dialog: confirming runs
 * ActionRunner kind 7, while dismissing or cancelling sets removeTarget back to null.
 */
package app.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.call.CallComposeContent
import app.chat.nav.ActionRunner
import app.chat.ui.UiContentLambda
import app.drawing.translate
import app.startup.AppContainer
import com.fenterio.app.data.remote.FriendView
import com.fenterio.app.data.remote.FriendsView
import friends.ClearErrorEffect
import friends.FriendsListContent
import friends.FriendsScreenLambdas
import kotlinx.coroutines.flow.first
import lambdas.ComposableLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The friends tab: a nick to send a request to (ActionRunner kind 6, SendFriendRequest) and its
 * outcome, then the lists as FriendsListContent builds them (requests in with accept and decline,
 * requests sent with cancel, friends: a tap opens the chat or the profile, a long press asks
 * whether to remove the friend, ActionRunner kind 7). The lists are loaded again whenever a friend
 * action ends, and every few seconds for the other side's changes.
 */
@Composable
fun FriendsScreen(container: AppContainer, profile: (String) -> Unit, openChat: (String) -> Unit, onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val repo = container.conversationRepository
    // Typed MutableState<Any?> and cast at each read, because the same holders are handed to
    // ActionRunner, FriendsListContent and ClearErrorEffect; a value of another type fails at
    // those casts.
    val friends = remember { mutableStateOf<Any?>(FriendsView()) }
    val input = remember { mutableStateOf<Any?>("") }
    val status = remember { mutableStateOf<Any?>("") }
    val pending = remember { mutableStateOf<Any?>(null) }
    val removeTarget = remember { mutableStateOf<Any?>(null) }
    val me = remember { mutableStateOf("") }
    // Keyed on repo, so it restarts only if the repository changes; it is cancelled when the
    // screen leaves composition, which is the only way the endless loop ends.
    LaunchedEffect(repo) {
        me.value = container.session.store.first().nick
        while (true) {
            repo.api.getFriends(repo.authToken()).onSuccess { friends.value = it }
            // Waits for the next repository event or 3000 ms, whichever comes first; on timeout
            // withTimeoutOrNull returns null rather than throwing. With no events the lists reload
            // every 3 s, and an event after 1 s reloads them after 1 s.
            withTimeoutOrNull(3000L) { repo.events.first() }
        }
    }
    // A request's outcome is shown for a while, then cleared (ClearErrorEffect sets null).
    val shown = status.value as String?
    if (!shown.isNullOrEmpty()) {
        // Keyed on the text, so a new outcome restarts the effect and cancels the previous clear
        // job, which runs as a child of the effect's scope.
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(shown) { launch(block = ClearErrorEffect(status, null) as suspend CoroutineScope.() -> Unit) }
    }
    BackHandler(onBack = onBack)
    // Adapters for the list content, which passes nicks as Any?; a value that is not a String
    // throws ClassCastException here.
    val openProfile = { nick: Any? -> profile(nick as String) }
    val openFriendChat = { nick: Any? -> openChat(nick as String) }

    Column(Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().height(56.dp)) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = translate("Назад"))
            }
            Text(translate("Друзья"), fontSize = 22.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface)
        }
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp)) {
            OutlinedTextField(
                value = input.value as String,
                onValueChange = { input.value = it },
                placeholder = { Text(translate("Ник")) },
                singleLine = true,
                modifier = Modifier.weight(1f),
            )
            // The send button, built by UiContentLambda kind 1 around ActionRunner kind 6 and run
            // with this Row as receiver; it shares input and status with the field and the message
            // below.
            UiContentLambda(1, ActionRunner(scope, input, container, status, 6))(this)
        }
        if (!shown.isNullOrEmpty()) {
            Text(shown, color = MaterialTheme.colorScheme.primary, modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp))
        }
        LazyColumn(Modifier.fillMaxSize()) {
            // me.value is empty until the nick has loaded; the list content reads it at each
            // composition.
            FriendsListContent(friends, openProfile, scope, container, pending, openFriendChat, removeTarget, me.value, context).invoke(this)
        }
    }

    (removeTarget.value as FriendView?)?.let { friend ->
        AlertDialog(
            onDismissRequest = { removeTarget.value = null },
            title = { Text(translate("Удалить из друзей?")) },
            text = unchecked(CallComposeContent(4, friend)),
            confirmButton = {
                TextButton(onClick = { ActionRunner(scope, removeTarget, container, friend, 7).invoke() }, content = rowContent(FriendsScreenLambdas.deleteLabel))
            },
            dismissButton = { TextButton(onClick = { removeTarget.value = null }, content = rowContent(FriendsScreenLambdas.cancelLabel)) },
        )
    }
}

/** A dialog button's label from its compiled content (receiver, composer, changed). */
private fun rowContent(label: FriendsScreenLambdas): @Composable RowScope.() -> Unit =
    unchecked(ComposableLambda(-1120348150 + label.variant, label, false))

/**
 * Type erasure means the cast checks nothing, so a mismatch shows only where the value is used;
 * this lets the compiled lambdas pass as the composable types the material APIs take.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> unchecked(value: Any): T = value as T
