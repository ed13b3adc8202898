package app.chat2

/**
 * Other names the chat-list code uses for its classes: the list's view model is its controller,
 * the row's menu and clear-history openers are ChatKeyValueAction (0 and 1), and the row's archive
 * toggle is ChatOrFriendAction (0).
 */
typealias ChatController = ChatViewModel
typealias ChatViewStateAction = ChatKeyValueAction
typealias ChatViewScopeAction = ChatOrFriendAction
typealias DraftStore = app.drafts.DraftStore
