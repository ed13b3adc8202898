/*
 * Trims the group id from state, calls createGroup with it and an empty list, and passes the
 * result string to the callback on success.
 */
package app.cache

import androidx.compose.runtime.MutableState
import app.startup.AppContainer

/** Запрос на выход/удаление группы. */
suspend fun leaveGroupAction(
    channelApi: AppContainer,
    groupIdState: MutableState<String>,
    resultCallback: (String) -> Unit,
    doneState: MutableState<Boolean>
) {
    val groupId = groupIdState.value.trim()
    val result = channelApi.conversationRepository.createGroup(groupId, emptyList())
    result.onSuccess { resultCallback(it) }
    // doneState is set to false after both success and failure.
    doneState.value = false
}
