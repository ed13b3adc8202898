/*
 * Calls setGroupDiscussion with an empty nick and increments sdp only when the call succeeds; a
 * failure leaves all state untouched.
 */
package app.cache

import app.startup.AppContainer
import androidx.compose.runtime.MutableState

suspend fun incrementCountJob(profileId: AppContainer, requestPresignedUpload: String, sdp: MutableState<Int>) {
    val repository = profileId.conversationRepository.setGroupDiscussion(requestPresignedUpload, "")
    if (repository.isSuccess) {
        sdp.value++
    }
}
