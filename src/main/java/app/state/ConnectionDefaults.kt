package app.state

import android.content.Context
import app.chat.ConversationRepository
import app.drawing.LocaleStrings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The link to the chat server as the profile root's connection row shows it (its toString). */
enum class ConnectionState(private val label: String) {
    Connecting("Подключение…"),
    Online("Подключено"),
    Offline("Нет соединения");

    override fun toString(): String = LocaleStrings.translate(label)
}

/** What the connection row shows before the connection's state is known. */
object ConnectionDefaults {
    val initialState: ConnectionState = ConnectionState.Connecting
}

/** The app's link to the chat server: it polls over HTTP, so it is up while the chat list's sync reaches the server. */
class ServerConnection(private val conversations: ConversationRepository) {
    /** Online until the chat list's sync fails twice in a row (its loading flag), then offline. */
    val state: Flow<ConnectionState> = conversations.loading.map { if (it) ConnectionState.Online else ConnectionState.Offline }

    /** Reaches for the server at once: one chat-list request sets the state, and a running sync polls again. */
    suspend fun reconnect(context: Context, nick: String) {
        conversations.mutableLoading.value = conversations.api.getChats(conversations.authToken(), "").isSuccess
        conversations.notifyListChanged()
    }
}
