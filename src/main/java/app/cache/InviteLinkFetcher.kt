/*
 * Requests an invite link for a group, passing false as the second argument. The link goes to the
 * callback, and any failure sets the error flag.
 */
package app.cache

import androidx.compose.runtime.MutableState
import app.startup.AppContainer

/** Загружает инвайт-ссылку группы. */
suspend fun inviteLinkFetcher(
    channelApi: AppContainer,
    groupId: String,
    linkCallback: (String) -> Unit,
    errorState: MutableState<Boolean>,
    loadingState: MutableState<Boolean>
) {
    val result = channelApi.conversationRepository.createGroupInvite(groupId, false)
    result.onSuccess { link -> linkCallback(link) }
    .onFailure { errorState.value = true }
    // This is cleared after either outcome, so the loading indicator stops even when errorState
    // was set.
    loadingState.value = false
}
