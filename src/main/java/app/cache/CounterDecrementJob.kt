package app.cache

import androidx.compose.runtime.MutableState
import app.startup.AppContainer

/**
 * Posts the trimmed text of stateA to the group, dropping surrounding whitespace.
 */
suspend fun CounterDecrementJob(appContainer: AppContainer, inviteCode: String, stateA: MutableState<String>, counterState: MutableState<Int>) {
    appContainer.conversationRepository.setGroupTitle(inviteCode, stateA.value.trim())
    // Bumped whether or not the call succeeded, so observers reload.
    counterState.value = counterState.value + 1
}
