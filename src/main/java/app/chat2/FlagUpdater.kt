/*
 * Sends the stored query and enabled flag to the repository's setChatPrefs when update runs.
 */
package app.chat2

class FlagUpdater(
    private val viewModel: ChatViewModel,
    private val query: String,
    private val enabled: Boolean,
) {
    suspend fun update() {
        val repo = viewModel.repository
        repo.setChatPrefs(query, enabled)
    }
}
