/*
 * Clears a member's admin level through setGroupAdmin. Success only increments refreshKey and
 * shows no message. Failure sets message to a localized insufficient-rights text.
 */
package app.cache

import app.drawing.LocaleStrings
import app.startup.AppContainer
import com.fenterio.app.data.remote.MemberView

// Level 0 takes all admin rights away from the member.
suspend fun removeAdminRole(
    repository: AppContainer,
    groupId: String,
    member: MemberView,
    refreshKey: androidx.compose.runtime.MutableState<Int>,
    message: androidx.compose.runtime.MutableState<String?>
) {
    repository.conversationRepository.setGroupAdmin(groupId, member.nick, 0)
        .onSuccess { refreshKey.value++ }
        .onFailure { message.value = LocaleStrings.translate("Не хватает прав") }
}
