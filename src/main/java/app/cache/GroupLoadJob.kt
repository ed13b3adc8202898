/*
 * Fetches a group through the conversation repository and stores it in groupState on success; on
 * failure the state keeps its previous value.
 */
package app.cache

import androidx.compose.runtime.MutableState
import app.startup.AppContainer
import com.fenterio.app.data.remote.GroupView

suspend fun GroupLoadJob(appContainer: AppContainer, groupId: String, groupState: MutableState<GroupView?>) {
    val result = appContainer.conversationRepository.getGroup(groupId)
    if (result.isSuccess) {
        groupState.value = result.getOrThrow()
    }
}
