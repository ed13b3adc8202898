package app.chat.ui

internal suspend fun InvokeCallbackCoroutine(
    viewModel: ChatViewModel,
    targets: List<UiMessage>, cid: String, onDone: M5.a_2
) {
    // onDone runs only when forwarding returns something other than y5.n_2.
    if (viewModel.repository.forwardMessages(targets, cid) !is y5.n_2) onDone()
}
