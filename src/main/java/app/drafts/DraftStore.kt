package app.drafts

import app.session.AppHolder
import app.session.Session
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import java.util.Locale

/**
 * The app's local storage: the session cookie (its token as value) and the chats' drafts.
 */
class DraftStore(private val session: AppHolder) {
    val cookie: Flow<Session> get() = session.store

    private val drafts = MutableStateFlow<Map<String, String>>(emptyMap())

    /** Unsent message drafts by chat, keyed by the peer's nick lowercased (Locale.ROOT). */
    val draftsFlow: StateFlow<Map<String, String>> = drafts

    /** The draft for [peer], "" when there is none. */
    fun load(peer: String): String = drafts.value[peer.lowercase(Locale.ROOT)].orEmpty()

    /** Keeps [text] as [peer]'s draft; a blank text removes it. */
    fun save(peer: String, text: String) {
        val key = peer.lowercase(Locale.ROOT)
        drafts.update { if (text.isBlank()) it - key else it + (key to text) }
    }
}
