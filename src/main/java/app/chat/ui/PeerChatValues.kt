package app.chat.ui

// The values PeerChatParams' callbacks take, under the names its declaration gives them; the
// callers (DeepLinkTask, ReactionAction, ReplyTask, ChatUiKt) pass these types.

/** The message a callback acts on (reply, menu, react, retry). */
typealias ValueMessageItem = UiMessage

/** The reaction emoji being toggled. */
typealias ValueReactionToggle = String

/** The id of the quoted message (ReplyView.id) a tap on a quote jumps to. */
typealias ValueQuoteBlock = Long

/** The photo message a tap opens. */
typealias ValuePhotoRecord = UiMessage

/** The channel post whose comments open. */
typealias ValueMessageId = UiMessage
