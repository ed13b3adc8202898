package app.chat

import app.startup.AppContainer
import com.fenterio.app.data.remote.ChatView

/**
 * Flips the muted flag of the chat with peer on the server, from the value the list shows in chat;
 * the list reloads when the server accepts it (as the chat menu's mute toggle does).
 */
suspend fun muteChat(container: AppContainer, peer: String, chat: ChatView) {
    container.conversationRepository.setChatPrefs(peer, null, !chat.muted)
}
