package app.chat.ui

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import com.fenterio.app.data.remote.ReplyView

/**
 * The chat-wide settings and callbacks a message is drawn with. It is PeerChatParams (the compiled
 * callers pass one where MessageViewKt takes its env); the names MessageViewKt reads point at
 * PeerChatParams' members, and its tap callbacks run the same lambda classes the compiled rows
 * build (DeepLinkTask and ReplyTask with their modes).
 */
typealias MessageEnv = PeerChatParams

/** The chat's title, shown as the author of quotes from the peer. */
val PeerChatParams.chatTitle: String get() = peerTitle

/** Sender names and avatars are shown in group chats. */
val PeerChatParams.showSenderNames: Boolean get() = isGroupChat

/** The in-chat search text whose matches are highlighted. */
val PeerChatParams.searchQuery: String get() = search

/** The message text size, in sp. */
val PeerChatParams.fontSize: Float get() = textScale

/** Opens a link from a message's text. */
val PeerChatParams.onLinkClick: (String) -> Unit get() = onLink

/** Tap on the sender's name: that user's profile link (DeepLinkTask mode 0). */
fun PeerChatParams.onSenderClick(m: UiMessage) {
    DeepLinkTask(this, m, 0).invoke()
}

/** Tap on the "forwarded from" header: that user's profile link (DeepLinkTask mode 1). */
fun PeerChatParams.onForwardedClick(m: UiMessage) {
    DeepLinkTask(this, m, 1).invoke()
}

/** Tap on the resend button of a failed message: onRetry (DeepLinkTask mode 2). */
fun PeerChatParams.onResendClick(m: UiMessage) {
    DeepLinkTask(this, m, 2).invoke()
}

/** Tap on a photo: onPhoto (DeepLinkTask mode 3). */
fun PeerChatParams.onPhotoClick(m: UiMessage) {
    DeepLinkTask(this, m, 3).invoke()
}

/** The video card's retry of a failed video: onRetry (DeepLinkTask mode 4). */
fun PeerChatParams.onVideoPlay(m: UiMessage) {
    DeepLinkTask(this, m, 4).invoke()
}

/** Tap on a video: opens it like a photo, onPhoto (DeepLinkTask mode 5). */
fun PeerChatParams.onVideoClick(m: UiMessage) {
    DeepLinkTask(this, m, 5).invoke()
}

/** Tap on a channel post's comments row: onComments (DeepLinkTask mode 6). */
fun PeerChatParams.onCommentsClick(m: UiMessage) {
    DeepLinkTask(this, m, 6).invoke()
}

/** Tap on a quote: jumps to the quoted message (ReplyTask). */
fun PeerChatParams.onReplyClick(reply: ReplyView) {
    ReplyTask(this, reply, 0).invoke()
}

/** A swipe past the threshold replies to the message. */
fun PeerChatParams.onSwipeReply(m: UiMessage) {
    onReply(m)
}

/** While messages are being selected, a tap toggles a message instead of the usual gestures. */
val PeerChatParams.selectMode: Boolean get() = selected

/** Restarts the row's drag handler when the reply callback it ends in changes. */
val PeerChatParams.selectionKey: Any get() = onReply

/** Tap on a message while selecting: onToggle. */
fun PeerChatParams.onToggleSelect(m: UiMessage) {
    onToggle(m)
}

/** Long press: the message menu, placed by the row's bounds in the window (empty until laid out). */
fun PeerChatParams.onMessageLongPress(m: UiMessage, coordinates: LayoutCoordinates?) {
    onMenu(m, coordinates?.boundsInWindow() ?: Rect.Zero)
}

/** Double tap: reacts with a heart. */
fun PeerChatParams.onDoubleTapReact(m: UiMessage) {
    onReact(m, "\u2764\ufe0f")
}

/** Tap on a file bubble: onFile. */
fun PeerChatParams.onFileClick(m: UiMessage) {
    onFile(m)
}
