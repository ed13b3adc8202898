package app.cache

import androidx.compose.runtime.MutableState
import app.startup.AppContainer

/**
 * Sends the trimmed [text] as the about of group [groupId].
 */
suspend fun SaveGroupAboutJob(appContainer: AppContainer, groupId: String, text: MutableState<String>, refreshKey: MutableState<Int>) {
    appContainer.conversationRepository.setGroupAbout(groupId, text.value.trim())
    // Bumped whether or not the call succeeded, so observers reload.
    refreshKey.value = refreshKey.value + 1
}
