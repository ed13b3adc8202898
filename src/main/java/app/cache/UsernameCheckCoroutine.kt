/*
 * Checks a proposed username and writes the outcome into a Compose state. An empty name, a pattern
 * mismatch or the current name settles the result at once. Any other name shows Checking, then
 * waits briefly, and the server's checkChannelSlug answer decides the final status.
 */
package app.cache

import androidx.compose.runtime.MutableState
import app.startup.AppContainer
import kotlinx.coroutines.delay

suspend fun usernameCheck(
    username: String,
    currentUsername: String,
    repository: AppContainer,
    email: String,
    initialStatus: MutableState<UsernameStatus>
) {
    val statusState = initialStatus
    if (username.isEmpty()) {
        statusState.value = UsernameStatus.Empty
        return
    } else if (!GroupScreens.usernamePattern.matches(username)) {
        statusState.value = UsernameStatus.Bad
        return
    } else if (username.equals(currentUsername, ignoreCase = true)) {
        statusState.value = UsernameStatus.Free
        return
    } else {
        statusState.value = UsernameStatus.Checking
        // Debounce before asking the server
        delay(350L)
        val result = repository.conversationRepository.checkChannelSlug(username, email)
        val status: UsernameStatus
        val pair = result.getOrNull()
        if (pair != null) {
            val booleanValue = pair.first
            val reason = pair.second
            // A true flag means Free; a false flag with the reason "bad" gives Bad, and any other
            // reason gives Taken.
            status = if (booleanValue) {
                UsernameStatus.Free
            } else if (reason == "bad") {
                UsernameStatus.Bad
            } else {
                UsernameStatus.Taken
            }
        } else {
            // A failed request leaves the status at Checking
            status = UsernameStatus.Checking
        }
        statusState.value = status
        return
    }
}
