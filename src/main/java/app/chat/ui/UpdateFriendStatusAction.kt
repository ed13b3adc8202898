package app.chat.ui

class UpdateFriendStatusAction(
    val viewModel: ChatViewModel,
    val friend: UiMessage,
    val muted: Boolean,
) {
    /**
     * Forwards the message id and flag to setMessagePinned and suspends until the repository returns.
     */
    suspend operator fun invoke() {
        viewModel.repository.setMessagePinned(friend.messageId, muted)
    }
}
