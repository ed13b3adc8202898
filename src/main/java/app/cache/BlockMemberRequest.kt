/*
 * Bans a member by nick through setGroupMemberBan. On success it increments refreshKey and puts a
 * localized confirmation in message; on failure it puts a localized insufficient-rights text there
 * instead.
 */
package app.cache

import app.drawing.LocaleStrings
import app.startup.AppContainer
import com.fenterio.app.data.remote.MemberView

suspend fun blockMember(
    repository: AppContainer,
    groupId: String,
    member: MemberView,
    refreshKey: androidx.compose.runtime.MutableState<Int>,
    message: androidx.compose.runtime.MutableState<String?>
) {
    repository.conversationRepository.setGroupMemberBan(groupId, member.nick, true)
        .onSuccess {
            refreshKey.value++
            message.value = LocaleStrings.translate("Заблокирован")
        }
        .onFailure { message.value = LocaleStrings.translate("Не хватает прав") }
}
