package app.cache

import androidx.compose.runtime.MutableState
import app.startup.AppContainer

/**
 * Sends the trimmed text of stateA through editGroup for inviteCode.
 */
suspend fun CounterIncrementJob(appContainer: AppContainer, inviteCode: String, stateA: MutableState<String>, counterState: MutableState<Int>) {
    appContainer.conversationRepository.setGroupAbout(inviteCode, stateA.value.trim())
    // Bumped whether or not the call succeeded, so observers reload.
    counterState.value = counterState.value + 1
}
