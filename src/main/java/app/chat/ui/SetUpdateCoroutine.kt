package app.chat.ui

internal suspend fun SetUpdateCoroutine(
    viewModel: ChatViewModel,
    failedIds: List<Long>, flag: Boolean
) {
    // Only a failure touches the hidden ids; a success leaves them unchanged.
    if (viewModel.repository.deleteMessages(failedIds, flag).isFailure) {
        // on failure the ids are taken out of the stored set
        val cur = viewModel._hiddenIds.value as Set<*>
        val keys = z5.o_2.R(failedIds)
        viewModel._hiddenIds.value = z5.F.f(cur, keys)
    }
}
