package app.chat.ui

internal suspend fun SetUpdateCoroutine(
    viewModel: ChatViewModel,
    failedIds: java.util.ArrayList<String>, flag: Boolean
) {
    // Only a y5.n_2 result touches uploadProgress; any other result leaves it unchanged.
    if (viewModel.repository.addEmoji(failedIds, flag) is y5.n_2) {
        // on failure the ids are taken out of the stored set
        val cur = viewModel.uploadProgress.value as Set<*>
        val keys = z5.o_2.R(failedIds)
        viewModel.uploadProgress.value = z5.F.f(cur, keys)
    }
}
