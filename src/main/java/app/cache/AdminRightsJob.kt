/*
 * Binds a discussion to the chat named by quitewemust.nick through setGroupDiscussion, then
 * reports the outcome through shared Compose state.
 */
package app.cache

import app.drawing.LocaleStrings
import app.startup.AppContainer
import com.fenterio.app.data.remote.ChatView
import androidx.compose.runtime.MutableState

suspend fun adminRightsJob(
    profileId: AppContainer,
    requestPresignedUpload: String,
    quitewemust: ChatView,
    sdp: MutableState<Int>,
    isSelected: MutableState<String?>,
) {
    val repository = profileId.conversationRepository.setGroupDiscussion(requestPresignedUpload, quitewemust.nick)
    if (repository.isSuccess) {
        // Incrementing sdp changes observed state, so readers of it recompose; the confirmation
        // text is set only on success.
        sdp.value++
        isSelected.value = LocaleStrings.translate("Обсуждение привязано")
    }
    if (repository.exceptionOrNull() != null) {
        isSelected.value = LocaleStrings.translate("Нужны права администратора в группе")
    }
}
