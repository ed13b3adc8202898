/*
 * Fills a column with a header for one member (avatar and display name) followed by
 * IceServerConfig action entries. Which entries appear depends on what hasFlag reports for the
 * caller's permissions and on the member's rights and muted values. Every entry first clears
 * selectedMember. It then does one of three things: calls onOpenProfile, hands the member to other
 * code through rightsMember or removeMember, or launches removeAdminRole, togglePosting or
 * blockMember in coroutineScope. Those requests report back only through refreshKey and message.
 */
package app.cache

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.PersonRemove
import androidx.compose.material.icons.filled.RemoveModerator
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.SpeakerNotesOff
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.drawing.LocaleStrings
import app.startup.AppContainer
import app.theme.AppColors
import app.cache.GroupScreens.hasFlag
import app.avatar.UserAvatar
import com.fenterio.app.data.remote.MemberView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ColumnScope.MemberActionsSheetContent(
    onOpenProfile: (MemberView) -> Unit,
    member: MemberView,
    permissions: Int,
    coroutineScope: CoroutineScope,
    repository: AppContainer,
    groupId: String,
    selectedMember: MutableState<MemberView?>,
    rightsMember: MutableState<MemberView?>,
    refreshKey: MutableState<Int>,
    message: MutableState<String?>,
    removeMember: MutableState<MemberView?>
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When title is empty the nick is used as the display name, for both the avatar and the
        // text. A title made only of spaces is not empty, so it is shown as is.
        UserAvatar(member.nick, 44, Modifier, false, member.title.ifEmpty { member.nick })
        Spacer(Modifier.width(14.dp))
        Text(
            member.title.ifEmpty { member.nick },
            color = AppColors.textPrimary(),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
    Spacer(Modifier.height(6.dp))

    IceServerConfig(
        {
            // The lambda captured member, so clearing selectedMember first does not change which
            // member the action uses.
            selectedMember.value = null
            onOpenProfile(member)
        },
        LocaleStrings.translate("Открыть профиль"),
        Icons.Outlined.Person,
        false
    )

    // A rights value of 0 is treated as "not an admin" throughout this function. For example,
    // rights 0 offers the assign label, while any nonzero value offers the change label plus a
    // removal entry.
    val adminRights = member.rights
    if (hasFlag(permissions, 32)) {
        IceServerConfig(
            {
                selectedMember.value = null
                // No request is sent here; the member is only stored in rightsMember for other
                // code to pick up.
                rightsMember.value = member
            },
            LocaleStrings.translate(if (adminRights == 0) "Назначить администратором" else "Изменить права"),
            Icons.Filled.Shield,
            false
        )
        if (adminRights != 0) {
            IceServerConfig(
                {
                    selectedMember.value = null
                    // The request runs in the caller's scope. Its outcome shows up only when
                    // refreshKey increments or message is set.
                    coroutineScope.launch {
                        removeAdminRole(repository, groupId, member, refreshKey, message)
                    }
                },
                LocaleStrings.translate("Снять с администраторов"),
                Icons.Filled.RemoveModerator,
                false
            )
        }
    }

    // Posting can only be toggled for non-admins. The label follows the current state, so muted 1
    // shows the allow-writing text and muted 0 shows the forbid text.
    if (hasFlag(permissions, 4) && adminRights == 0) {
        IceServerConfig(
            {
                selectedMember.value = null
                coroutineScope.launch {
                    togglePosting(repository, groupId, member, refreshKey, message)
                }
            },
            LocaleStrings.translate(if (member.muted != 0) "Разрешить писать" else "Запретить писать"),
            Icons.Outlined.SpeakerNotesOff,
            false
        )
    }

    // With every permission flag set (63), admins can be removed and blocked too.
    if (hasFlag(permissions, 4) && (adminRights == 0 || permissions == 63)) {
        IceServerConfig(
            {
                selectedMember.value = null
                // Unlike block, removal sends no request here; the member is stored in
                // removeMember. For example, with permissions 4 and rights 5 this entry is hidden,
                // while with permissions 63 and rights 5 it is shown.
                removeMember.value = member
            },
            LocaleStrings.translate("Исключить из группы"),
            Icons.Filled.PersonRemove,
            true
        )
    }

    // This is the same condition as removal, so the block and remove entries always appear or hide
    // together.
    if (hasFlag(permissions, 4) && (adminRights == 0 || permissions == 63)) {
        IceServerConfig(
            {
                selectedMember.value = null
                coroutineScope.launch {
                    blockMember(repository, groupId, member, refreshKey, message)
                }
            },
            LocaleStrings.translate("Заблокировать"),
            Icons.Filled.Block,
            true
        )
    }

    // Adds the navigation bar inset plus 12dp below the last entry.
    Spacer(Modifier.navigationBarsPadding().height(12.dp))
}
