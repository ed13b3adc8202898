/*
 * Fetches an invite preview by code and stores it in inviteViewState. If the fetch fails, it sets
 * joinedState instead of reporting an error.
 */
package app.cache

import androidx.compose.runtime.MutableState
import app.startup.AppContainer
import com.fenterio.app.data.remote.InviteView

/** Загружает данные инвайта; при ошибке выставляет joinedState. */
suspend fun inviteLoader(
    channelApi: AppContainer,
    inviteCode: String,
    inviteViewState: MutableState<InviteView?>,
    joinedState: MutableState<Boolean>
) {
    val result = channelApi.conversationRepository.getInvitePreview(inviteCode)
    result.onSuccess { view -> inviteViewState.value = view }
    .onFailure {
        // On failure inviteViewState keeps whatever value it had before, possibly null, and only
        // joinedState changes.
        joinedState.value = true
    }
}
