/*
 * Builds the chat view model from injected repository, draft, outbox and name dependencies.
 */
package app.chat.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.chat.ConversationRepository
import app.drafts.DraftStore
import com.fenterio.app.data.send.OutboxManager

class ConversationViewModelFactory(
    val repo: ConversationRepository,
    val drafts: DraftStore,
    val defaultName: String?,
    val outbox: OutboxManager,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ChatViewModel(repo, drafts, defaultName.orEmpty(), outbox) as T
}
