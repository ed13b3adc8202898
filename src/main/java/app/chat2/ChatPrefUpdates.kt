package app.chat2

import kotlinx.coroutines.CoroutineScope

/**
 * The chat menu's preference changes (pinning is FlagUpdater's), as blocks for
 * viewModelScope.launch. Each sends one flag of the chat with nick to the server and leaves the
 * others as they are; a failure is dropped and the list keeps the server's value.
 */
fun SubscriptionCallback(viewModel: ChatViewModel, nick: String, muted: Boolean): suspend CoroutineScope.() -> Unit = {
    viewModel.repository.setChatPrefs(nick, null, muted)
}

fun setArchived(viewModel: ChatViewModel, nick: String, archived: Boolean): suspend CoroutineScope.() -> Unit = {
    viewModel.repository.setChatPrefs(nick, null, null, archived)
}
