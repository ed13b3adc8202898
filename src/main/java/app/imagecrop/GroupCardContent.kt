/*
 * Builds the group info card as up to three tappable rows: title, channel link and description.
 * Each tap only raises a dialog flag or calls onChannelLinkClick, so no group data is changed
 * here. A link or description row is left out when its text is empty and the user lacks canInfo.
 */
package app.imagecrop

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenterio.app.data.remote.GroupView
import common.SectionDivider
import i18n.tr as localized
import theme.Accent
import theme.TextPrimary
import theme.TextSecondary

@Composable
fun ColumnScope.GroupCardContent(
    group: GroupView?,
    showLink: Boolean,
    clipboard: ClipboardManager,
    renameDialog: MutableState<Boolean>,
    linkDialog: MutableState<Boolean>,
    linkCopied: MutableState<Boolean>,
    descriptionDialog: MutableState<Boolean>,
) {
    // With no group, the title row shows an empty title and ignores taps.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = group != null && group.canInfo) { renameDialog.value = true }
            .padding(16.dp)
    ) {
        Text(group?.title ?: "", color = TextPrimary, fontSize = 16.sp)
        if (group != null && group.canInfo) {
            Text(localized("Нажмите, чтобы изменить название"), color = TextSecondary, fontSize = 13.sp)
        }
    }
    if (showLink) {
        // showLink must only be true with a non-null group, because the !! throws otherwise.
        val link = group!!.link
        val canEdit = group.canInfo
        // An empty link reaches this row only for an editor, so the Accent placeholder is shown
        // only to users who can set a link.
        if (link.isNotEmpty() || canEdit) {
            SectionDivider()
            // Unlike the other rows, this one takes taps even without canInfo and leaves the
            // choice to onChannelLinkClick.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onChannelLinkClick(group, clipboard, linkDialog, linkCopied) }
                    .padding(16.dp)
            ) {
                Text(
                    if (link.isEmpty()) localized("Частный канал") else "chat.example/channel/" + link,
                    color = if (link.isEmpty()) Accent else TextPrimary,
                    fontSize = 16.sp
                )
                Text(
                    localized(if (canEdit) "Ссылка, нажмите, чтобы изменить" else "Ссылка"),
                    color = TextSecondary,
                    fontSize = 13.sp
                )
            }
        }
    }
    if (group != null) {
        val description = group.about
        val canEdit = group.canInfo
        if (description.isNotEmpty() || canEdit) {
            SectionDivider()
            // Read-only viewers see the description but cannot tap it. An empty description is
            // shown, as an Accent prompt, only to editors.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = canEdit) { descriptionDialog.value = true }
                    .padding(16.dp)
            ) {
                Text(
                    text = if (description.isEmpty()) localized("Добавить описание") else description,
                    color = if (description.isEmpty()) Accent else TextPrimary,
                    fontSize = 16.sp
                )
                Text(localized("Описание"), color = TextSecondary, fontSize = 13.sp)
            }
        }
    }
}
