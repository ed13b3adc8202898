package app.chat.ui

/**
 * Only a failure rolls back. On success the pending entry stays.
 */
suspend fun removeEntryCoroutine(viewModel: ChatViewModel, message: UiMessage, key: String) {
    val result = viewModel.repository.reactToMessage(message.messageId, key)
    // On failure, drop the pending entry for this message again
    if (result.isFailure) {
        val state = viewModel.pendingReactions
        val messageKey: Long = message.messageId
        // Removing an id that is not present leaves the value unchanged.
        state.value = state.value - messageKey
    }
}
