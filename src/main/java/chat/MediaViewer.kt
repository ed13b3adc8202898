package chat

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.chat.ui.AvatarZoomDialog
import app.chat.ui.UiMessage

/**
 * The full-screen viewer of [message]'s photo (the chat's zoomable photo view), titled [title];
 * [onClose] when closed. [messages] are the photos it belongs to.
 */
@Composable
fun MediaViewer(message: ChatMessage, title: String, onClose: () -> Unit, messages: List<ChatMessage>) {
    Dialog(onDismissRequest = onClose, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        val shown = UiMessage(message.id, message.text, message.outgoing, message.timestamp, kind = message.type, media = message.mediaPath)
        AvatarZoomDialog(shown, title, "", {}, onClose)
    }
}
