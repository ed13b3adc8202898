package app.chat.ui

internal suspend fun InvokeCallbackCoroutine(
    viewModel: ChatViewModel,
    targets: List<Long>, cid: String, onDone: () -> Unit
) {
    // onDone runs only when forwarding succeeds.
    if (viewModel.repository.forwardMessages(targets, cid).isSuccess) onDone()
}
