/*
 * Joins the channel identified by requestPresignedUpload, then increments sdp and posts a
 * translated confirmation on success, or posts a translated failure message if the join call
 * fails.
 */
package app.cache

import app.drawing.LocaleStrings
import app.startup.AppContainer
import androidx.compose.runtime.MutableState

suspend fun signUpJob(profileId: AppContainer, requestPresignedUpload: String, sdp: MutableState<Int>, isSelected: MutableState<String?>) {
    val requestPresignedUpload1 = profileId.conversationRepository.joinChannel(requestPresignedUpload)
    if (requestPresignedUpload1.isSuccess) {
        sdp.value++
        isSelected.value = LocaleStrings.translate("Вы подписались")
    }
    if (requestPresignedUpload1.exceptionOrNull() != null) {
        isSelected.value = LocaleStrings.translate("Не удалось подписаться")
    }
}
