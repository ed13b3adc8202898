/*
 * Sets a member's admin level to the given level via setGroupAdmin; removeAdminRole makes the same
 * call with level 0. Success increments refreshKey; failure sets message.
 */
package app.cache

import app.drawing.LocaleStrings
import app.startup.AppContainer
import com.fenterio.app.data.remote.MemberView

suspend fun updateMemberLevel(
    repository: AppContainer,
    groupId: String,
    member: MemberView,
    level: Int,
    refreshKey: androidx.compose.runtime.MutableState<Int>,
    message: androidx.compose.runtime.MutableState<String?>
) {
    repository.conversationRepository.setGroupAdmin(groupId, member.nick, level)
        .onSuccess { refreshKey.value++ }
        .onFailure { message.value = LocaleStrings.translate("Не хватает прав") }
}
