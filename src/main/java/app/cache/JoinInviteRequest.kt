package app.cache

import androidx.compose.runtime.MutableState
import app.startup.AppContainer

/** Joins a group or channel by its invite code and opens it; a refused code marks the invite invalid. */
suspend fun joinInviteRequest(
    channelApi: AppContainer,
    inviteCode: String,
    onOpen: (String) -> Unit,
    invalidState: MutableState<Boolean>,
    joiningState: MutableState<Boolean>
) {
    val result = channelApi.conversationRepository.joinGroup(inviteCode)
    result.onSuccess { peer -> onOpen(peer) }
    .onFailure { invalidState.value = true }
    // Joining is cleared after either outcome.
    joiningState.value = false
}
