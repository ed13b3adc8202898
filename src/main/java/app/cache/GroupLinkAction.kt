package app.cache

import androidx.compose.runtime.MutableState
import app.startup.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The invite-link reset dialog's confirm (FriendListContent kind 1, the only kind the tree builds):
 * makes the group's link anew (LinkLoadJob), which on success bumps [counterState] so the page
 * reloads the group with its new link, and tells so in [messageState].
 */
class GroupLinkAction(
    val scope: CoroutineScope,
    val counterState: MutableState<*>,
    val container: AppContainer,
    val groupId: String,
    val messageState: MutableState<*>,
    val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        scope.launch { LinkLoadJob(container, groupId, counterState as MutableState<Int>, messageState as MutableState<String>) }
    }
}
