/*
 * Draws a group's member list as a composable content lambda. It starts with an optional
 * add-friends row, followed by one row per member with an avatar, a name, a status line and a role
 * or mute marker. Clicks are reported through holders supplied by the caller: the add-friends row
 * sets friendsState to true, and a member row stores the member in memberState before invoking
 * onMemberClick. In compact mode the status lines are hidden, and the add-friends row appears only
 * when hasFlag accepts flags with 8.
 */
package app.cache

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.avatar.UserAvatar
import app.drawing.LastSeenFormatter
import app.ui3.ColorSchemeTokens
import com.fenterio.app.data.remote.GroupView
import com.fenterio.app.data.remote.MemberView

/**
 * group may be null, in which case no member rows are drawn and only the add-friends row can
 * appear.
 */
class MemberListLambda(
    private val compact: Boolean,
    private val flags: Int,
    private val group: GroupView?,
    private val friendsState: MutableState<Any?>,
    private val onMemberClick: (MemberView) -> Unit,
    private val memberState: MutableState<Any?>
) : @Composable (Any) -> Unit {

    @Composable
    override fun invoke(column: Any) {
        // The add-friends row is always shown in full mode, and shown in compact mode only when
        // GroupScreens.hasFlag(flags, 8) holds. Its divider separates it from the first member.
        if (!compact || GroupScreens.hasFlag(flags, 8)) {
            val openAddFriends = remember {
                { friendsState.value = true }
            }
            Row(
                Modifier.fillMaxWidth().clickable(onClick = openAddFriends).padding(16.dp, 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    Modifier.size(42.dp)
                        .clip(CircleShape)
                        .background(ColorSchemeTokens.accent().copy(alpha = 0.16f)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(Icons.Filled.PersonAdd, contentDescription = null, tint = ColorSchemeTokens.accent())
                }
                Spacer(Modifier.width(14.dp))
                Text(
                    app.drawing.LocaleStrings.translate("Добавить друзей"),
                    color = ColorSchemeTokens.accent(),
                    fontSize = 16.sp
                )
            }
            GroupScreens.Divider(70)
        }

        group?.members?.forEachIndexed { index, m ->
            if (index > 0) {
                GroupScreens.Divider(70)
            }
            // Each element of members is cast to MemberView, so the list must hold only MemberView
            // values.
            val member = m as MemberView
            // The current user's own row is drawn but cannot be clicked.
            val selectable = !member.me
            // Remembered per member so each row keeps a stable click lambda. memberState is set
            // before onMemberClick runs, so the member is already stored when the callback
            // executes.
            val openMember = remember(member, flags, onMemberClick) {
                {
                    memberState.value = member
                    onMemberClick(member)
                }
            }
            Row(
                Modifier.fillMaxWidth()
                    .clickable(enabled = selectable, onClick = openMember)
                    .padding(16.dp, 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The online indicator is suppressed for the current user. The label passed to the
                // avatar falls back to nick when title is empty.
                UserAvatar(
                    member.nick,
                    42,
                    Modifier,
                    member.online && !member.me,
                    member.title.ifEmpty { member.nick }
                )
                Spacer(Modifier.width(14.dp))
                Column(Modifier.weight(1f)) {
                    // For the current user, the same title-or-nick name is wrapped in a translated
                    // "you" suffix format.
                    Text(
                        if (member.me) app.drawing.LocaleStrings.format("%s (вы)", member.title.ifEmpty { member.nick }) else member.title.ifEmpty { member.nick },
                        color = ColorSchemeTokens.textPrimary(),
                        fontSize = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    if (!compact) {
                        // The current user always gets a fixed translated online label instead of
                        // a computed last-seen. Offline other members get the secondary colour,
                        // and everyone else gets the accent colour.
                        Text(
                            if (member.me) app.drawing.LocaleStrings.translate("в сети") else LastSeenFormatter.formatLastSeen(member.lastSeen, member.online),
                            color = if (!member.online && !member.me) ColorSchemeTokens.textSecondary() else ColorSchemeTokens.accent(),
                            fontSize = 13.sp
                        )
                    }
                }
                // At most one trailing marker is drawn, checked in this order: owner, then any
                // non-zero rights, then any non-zero muted value. For example, an owner who is
                // also muted shows only the owner label.
                if (member.owner) {
                    Text(app.drawing.LocaleStrings.translate("владелец"), color = ColorSchemeTokens.accent(), fontSize = 13.sp)
                } else if (member.rights != 0) {
                    Text(app.drawing.LocaleStrings.translate("админ"), color = ColorSchemeTokens.accent(), fontSize = 13.sp)
                } else if (member.muted != 0) {
                    Icon(
                        Icons.Filled.Block,
                        app.drawing.LocaleStrings.translate("Не может писать"),
                        Modifier.size(18.dp),
                        tint = ColorSchemeTokens.muted()
                    )
                }
            }
        }
    }
}
