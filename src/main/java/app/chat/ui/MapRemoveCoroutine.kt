package app.chat.ui

internal suspend fun MapRemoveCoroutine(
    viewModel: ChatViewModel,
    msg: UiMessage,
    newBody: String
) {
    val id = msg.messageId
    // Only a failure removes the entry; an id that is not in the map changes nothing.
    if (viewModel.repository.editMessage(id, newBody).isFailure) {
        // on failure the entry for this message is dropped
        val sf = viewModel.pendingBodies
        sf.value = sf.value - id
    }
}
