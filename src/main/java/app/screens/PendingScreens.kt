package app.screens

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.compose.runtime.MutableState
import androidx.compose.ui.window.Dialog
import app.chat.ui.GroupContentLambda
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.cache.GroupScreens
import app.cache.inviteLoader
import app.startup.AppContainer
import com.fenterio.app.data.remote.InviteView

// The create screens of the navigation graph (ScreenBuilder kind 0) are GroupScreens'.

@Composable
fun NewGroupScreen(container: AppContainer, navController: NavController) =
    GroupScreens.CreateGroupScreen(container, { navController.popBackStack() }, { id -> openCreated(navController, id) })

@Composable
fun NewChannelScreen(container: AppContainer, navController: NavController) =
    GroupScreens.CreateChannelScreen(container, { navController.popBackStack() }, { id -> openCreated(navController, id) })

/** A new group or channel was created: the create screen gives way to its chat. */
private fun openCreated(navController: NavController, id: String) = onMain {
    navController.popBackStack()
    navController.navigate("chat/$id?jump=0")
}

/**
 * Runs [action] on the main thread, where navigation belongs: the group jobs call back from their
 * coroutines, which may have resumed on the thread their request ran on.
 */
private fun onMain(action: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) action() else Handler(Looper.getMainLooper()).post(action)
}


/**
 * The invite behind a join link ([code]) in a dialog: the first commit's invite card
 * (GroupContentLambda kind 3: loading, invalid link, or the preview with join or open, whose chat
 * then opens through [openChat], which also closes the invite).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun InvitePrompt(container: AppContainer, code: String, openChat: (String) -> Unit, onDone: () -> Unit) {
    val scope = rememberCoroutineScope()
    val view = remember(code) { mutableStateOf<InviteView?>(null) }
    val invalid = remember(code) { mutableStateOf(false) }
    val joining = remember(code) { mutableStateOf(false) }
    LaunchedEffect(code) { inviteLoader(container, code, view, invalid) }
    // The dialog opens once the invite has loaded or is known invalid.
    if (view.value == null && !invalid.value) return
    val onOpen = remember(code) { { peer: Any? -> onMain { openChat(peer as String) } } }
    Dialog(onDismissRequest = onDone) {
        (GroupContentLambda(onDone, onOpen, scope, container, code, view as MutableState<Any?>, invalid as MutableState<Any?>,
            joining as MutableState<Any?>) as @Composable () -> Unit)()
    }
}
