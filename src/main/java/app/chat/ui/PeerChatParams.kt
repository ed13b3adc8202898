package app.chat.ui

/**
 * Display settings and callbacks for one chat. isDense defaults to true, isCompact and isGroupChat
 * to false, and onComments does nothing. selected is true while messages are being selected (a tap
 * then toggles a message through onToggle); onFile opens a file message and onReactions (a long
 * press on a reaction chip) who reacted; both do nothing by default.
 */
class PeerChatParams(
    val peerTitle: String,
    val textScale: Float,
    val search: String,
    val onReply: (ValueMessageItem) -> Unit,
    val onMenu: (ValueMessageItem, androidx.compose.ui.geometry.Rect) -> Unit,
    val onToggle: (ValueMessageItem) -> Unit,
    @JvmField val onReact: (ValueMessageItem, ValueReactionToggle) -> Unit,
    @JvmField val onQuote: (ValueQuoteBlock) -> Unit,
    @JvmField val onPhoto: (ValuePhotoRecord) -> Unit,
    @JvmField val onRetry: (ValueMessageItem) -> Unit,
    @JvmField val onLink: (String) -> Unit,
    val isGroupChat: Boolean = false,
    val isCompact: Boolean = false,
    val isDense: Boolean = true,
    @JvmField val onComments: (ValueMessageId) -> Unit = {},
    val selected: Boolean = false,
    val onFile: (ValueMessageItem) -> Unit = {},
    val onReactions: (ValueMessageItem) -> Unit = {},
)
