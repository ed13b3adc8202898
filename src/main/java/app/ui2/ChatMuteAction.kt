/*
 * Flips a chat's mute preference by passing the inverse of chat.muted to setChatPrefs as w.
 */
package app.ui2

import app.startup.AppContainer
import com.fenterio.app.data.remote.ChatView

class ChatMuteAction(
    private val repository: AppContainer,
    private val userId: String,
    private val chat: ChatView
) {
    suspend fun toggle() {
        repository.conversationRepository.setChatPrefs(userId, w = !chat.muted)
    }
}
