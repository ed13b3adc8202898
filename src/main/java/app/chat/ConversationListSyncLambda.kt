package app.chat

import com.fenterio.app.data.remote.ChatView
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Emits the cached chat list, then polls the server for updates, waiting up to
 * two seconds or until a refresh signal arrives between polls.
 */
suspend fun ConversationRepository.syncConversationList(collector: FlowCollector<List<ChatView>>) {
    var seed = chats
    // The in-memory list is preferred; the local store is read only when nothing is held.
    if (seed == null) {
        seed = dataSource.loadChats()
    }
    if (seed != null) {
        chats = seed
        mutableState.value = seed
        collector.emit(seed)
    }
    val token = authToken()
    var cursor = ""
    var failures = 0
    while (true) {
        val r = api.getChats(
            token, if (chats != null) cursor else ""
        )
        if (r.isSuccess) failures = 0 else failures++
        mutableLoading.value = failures < 2

        val page = r.getOrNull()
        if (page != null) {
            val d = page.first
            // The cursor advances even when the page carries no chat list.
            cursor = page.second
            if (d != null) {
                chats = d
                mutableState.value = d
                dataSource.saveChats(d)
                collector.emit(d)
            }
        }
        // A timeout yields null, so the loop polls again after two seconds with or without a
        // refresh.
        withTimeoutOrNull(2000L) {
            chatListRefresh.receive()
        }
    }
}
