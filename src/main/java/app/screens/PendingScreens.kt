package app.screens

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.cache.GroupScreens
import app.cache.JoinActionHandler
import app.cache.inviteLoader
import app.drawing.LocaleStrings
import app.startup.AppContainer
import com.fenterio.app.data.remote.InviteView

// The invite card of a join link (the first commit's is GroupContentLambda kind 3, not yet built)
// is a plain dialog meanwhile: the preview's title, and join or open through JoinActionHandler.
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


/** The invite behind a join link ([code]): its preview, then join (or open, for a member) and its chat opens. */
@Composable
fun InvitePrompt(container: AppContainer, code: String, openChat: (String) -> Unit, onDone: () -> Unit) {
    val scope = rememberCoroutineScope()
    val view = remember(code) { mutableStateOf<InviteView?>(null) }
    val invalid = remember(code) { mutableStateOf(false) }
    val joining = remember(code) { mutableStateOf(false) }
    LaunchedEffect(code) { inviteLoader(container, code, view, invalid) }
    val invite = view.value
    if (invite == null && !invalid.value) return
    val onOpen = remember(code) { { peer: String -> onMain { onDone(); openChat(peer) } } }
    AlertDialog(
        onDismissRequest = onDone,
        title = { Text(if (invite == null || invalid.value) LocaleStrings.translate("Ссылка недействительна") else invite.title) },
        confirmButton = {
            if (invite != null && !invalid.value) {
                val join = remember(invite) { JoinActionHandler(invite, onOpen, scope, joining, container, code, invalid) }
                TextButton(onClick = { join.invoke() }, enabled = !joining.value) {
                    Text(LocaleStrings.translate(
                        if (invite.`in`) { if (invite.channel) "Открыть канал" else "Открыть группу" }
                        else { if (invite.channel) "Подписаться" else "Вступить в группу" }
                    ))
                }
            }
        },
        dismissButton = { TextButton(onClick = onDone) { Text(LocaleStrings.translate("Закрыть")) } },
    )
}
