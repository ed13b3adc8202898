/*
 * Flips a member's muted value through setGroupMemberMuted: 0 becomes 1, and any nonzero value
 * becomes 0 (muted 2 sends 0). Success increments refreshKey; failure sets a localized rights
 * message.
 */
package app.cache

import app.drawing.LocaleStrings
import app.startup.AppContainer
import com.fenterio.app.data.remote.MemberView

suspend fun togglePosting(
    repository: AppContainer,
    groupId: String,
    member: MemberView,
    refreshKey: androidx.compose.runtime.MutableState<Int>,
    message: androidx.compose.runtime.MutableState<String?>
) {
    repository.conversationRepository.setGroupMemberMuted(groupId, member.nick, if (member.muted == 0) 1 else 0)
        .onSuccess { refreshKey.value++ }
        .onFailure { message.value = LocaleStrings.translate("Не хватает прав") }
}
