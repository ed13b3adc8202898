/*
 * Sends the invite code together with the current invite state value to setChannelSlug, and
 * reports only success or failure as a Boolean to the callback.
 */
package app.cache

import androidx.compose.runtime.MutableState
import app.startup.AppContainer

/** Отправляет запрос на вступление в группу. */
suspend fun groupJoiner(
    channelApi: AppContainer,
    inviteCode: String,
    inviteState: MutableState<String>,
    resultCallback: (Boolean) -> Unit
) {
    val current = inviteState.value
    // The state value is read once before the call, so edits made while the request is pending are
    // not sent.
    val result = channelApi.conversationRepository.setChannelSlug(inviteCode, current)
    result
    .onSuccess {
      resultCallback(true)
    }
    .onFailure {
      resultCallback(false)
    }
}
