package app.chat.ui

/**
 * Display settings and callbacks for one chat. isDense defaults to true, isCompact and isGroupChat
 * to false, and onComments does nothing.
 */
internal class PeerChatParams(
    val peerTitle: String,
    val textScale: Float,
    val isGroupChat: Boolean = false,
    val search: String,
    val onReply: (ValueMessageItem) -> Unit,
    val onMenu: (ValueMessageItem, java.time.LocalDate) -> Unit,
    val onToggle: (String) -> Unit,
    val onReact: (ValueMessageItem, ValueReactionToggle) -> Unit,
    val onQuote: (ValueQuoteBlock) -> Unit,
    val onPhoto: (ValuePhotoRecord) -> Unit,
    val onRetry: (ValueMessageItem) -> Unit,
    val onLink: (String) -> Unit,
    val isCompact: Boolean = false,
    val isDense: Boolean = true,
    val onComments: (ValueMessageId) -> Unit = {},
)
