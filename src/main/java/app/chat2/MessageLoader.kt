/*
 * Runs one delayed search for a fixed query and publishes the results through ChatViewModel's
 * mutable states. The user search fills sendingState and errorState, and the message search fills
 * sessionState. Cancelling the coroutine during the delay stops both requests.
 */
package app.chat2

import app.drawing.translate
import app.drawing.translateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class MessageLoader(
    private val viewModel: ChatViewModel,
    private val query: String,
) {

    // Пауза 220 мс перед запросом. Вторая выборка делается только для запроса
    // не короче 2 символов, иначе её список очищается.
    suspend fun load(scope: CoroutineScope) {
        delay(220L)
        val repo = viewModel.repository
        // The user search gets the trimmed query with one leading @ removed, so "  @ann " becomes
        // "ann". The message search below keeps the @.
        val filter = query.trim().removePrefix("@")
        val result = repo.searchUsers(filter)
        result.onSuccess { list ->
            viewModel.sendingState.value = list
            viewModel.errorState.value = null
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            viewModel.sendingState.value = emptyList()
            val raw = error.message.orEmpty()
            // Chosen by the exception message prefix: HTTP 401 gives the session text, any other
            // HTTP message shows its first 60 characters, and anything else, including a null
            // message, reads as no connection.
            viewModel.errorState.value = when {
                raw.startsWith("HTTP 401") -> translate("Сессия устарела — выйдите и войдите заново")
                raw.startsWith("HTTP") -> translateFormat("Ошибка сервера: %s", raw.take(60))
                else -> translate("Нет связи с сервером")
            }
        }
        val sessions = viewModel.sessionState
        if (query.trim().length < 2) {
            sessions.value = emptyList()
            return
        }
        // A failed message search yields an empty list and sets no error.
        sessions.value = repo.searchMessages(query.trim()).getOrDefault(emptyList())
    }
}
