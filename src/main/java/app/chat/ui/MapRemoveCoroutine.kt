package app.chat.ui

internal suspend fun MapRemoveCoroutine(
    viewModel: ChatViewModel,
    msg: UiMessage,
    newBody: String
) {
    val id = msg.messageId
    // Only a y5.n_2 result removes the entry; an id that is not in the map changes nothing.
    if (viewModel.repository.reportMessage(id, newBody) is y5.n_2) {
        // on failure the entry for this message is dropped
        val sf = viewModel.pendingEdits
        val cur = sf.value as Map<*, *>
        val result = z5.C_2.h(cur)
        result.remove(id)
        sf.value = when (result.size) { 0 -> z5.y_2.k;1 -> z5.C_2.i(result);else -> result }
    }
}
