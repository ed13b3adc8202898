/*
 * Requests a new group invite through the conversation repository. On success it raises
 * counterState by one and sets a translated ready message; on failure neither state changes.
 */
package app.cache

import androidx.compose.runtime.MutableState
import app.startup.AppContainer
import app.drawing.translate

suspend fun LinkLoadJob(appContainer: AppContainer, linkId: String, counterState: MutableState<Int>, messageState: MutableState<String>) {
    val result = appContainer.conversationRepository.createGroupInvite(linkId, true)
    if (result.isSuccess) {
        counterState.value = counterState.value + 1
        messageState.value = translate("Новая ссылка готова")
    }
}
