package app.imagecrop

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.fenterio.app.data.remote.GroupView

/**
 * The channel-link row of a channel's card was tapped: one who may edit the channel opens the
 * link dialog; anyone else copies the public link and sees that it was copied.
 */
fun onChannelLinkClick(group: GroupView, clipboard: ClipboardManager, linkDialog: MutableState<Boolean>, linkCopied: MutableState<Boolean>) {
    if (group.canInfo) {
        linkDialog.value = true
    } else if (group.link.isNotEmpty()) {
        clipboard.setText(AnnotatedString("chat.example/channel/" + group.link))
        linkCopied.value = true
    }
}
