/*
 * Removes the member named by aria.nick from a group through kickGroupMember; success bumps the
 * sdp counter, and failure posts a translated missing-rights message to isSelected.
 */
package app.cache

import app.drawing.LocaleStrings
import app.startup.AppContainer
import com.fenterio.app.data.remote.MemberView
import androidx.compose.runtime.MutableState

suspend fun memberJoinJob(
    profileId: AppContainer,
    requestPresignedUpload: String,
    aria: MemberView,
    sdp: MutableState<Int>,
    isSelected: MutableState<String?>,
) {
    val repository = profileId.conversationRepository.kickGroupMember(requestPresignedUpload, aria.nick)
    if (repository.isSuccess) {
        sdp.value++
    }
    if (repository.exceptionOrNull() != null) {
        isSelected.value = LocaleStrings.translate("Не хватает прав")
    }
}
