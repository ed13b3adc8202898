package app.chat.ui

class LoadConversationAction(val viewModel: ChatViewModel) {
    /**
     * Requests the avatar list for the conversation shown on this screen.
     */
    suspend operator fun invoke() {
        val repository = viewModel.repository
        val id = viewModel.conversation.value.id
        // Falls back to the screen's own id while the conversation has none yet
        repository.setTyping(if (id.length == 0) viewModel.conversationId else id)
    }
}
