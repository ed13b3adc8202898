/*
 * Fills a profile screen's Compose states for one user in three stages: a one-time profile fetch,
 * a one-time media fetch, then a conversation poll every ten seconds. All calls use the name read
 * from the current session value, and each state is written only inside onSuccess, so a failed
 * call leaves its states at their previous values. Once polling starts, load() never returns on
 * its own; it stops only when its coroutine is cancelled.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.startup.AppContainer
import app.drawing.LastSeenFormatter
import app.drawing.LocaleStrings
import com.fenterio.app.data.remote.Conversation
import com.fenterio.app.data.remote.ProfileView
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

class ProfileLoader(
    private val repository: AppContainer,
    private val userId: String,
    private val nameState: MutableState<String?>,
    private val onlineState: MutableState<Boolean?>,
    private val bioState: MutableState<String?>,
    private val verifiedState: MutableState<Boolean?>,
    private val premiumState: MutableState<Boolean?>,
    private val lastSeenState: MutableState<Long?>,
    private val botState: MutableState<Boolean>,
    private val statusState: MutableState<String>,
    private val messagesState: MutableState<List<*>>,
    private val unreadState: MutableState<Boolean?>,
    private val pinnedState: MutableState<Boolean?>
) {
    suspend fun load() {
        val userKey = repository.session.store.first()
        val userName = userKey.value
        // With an empty session name nothing is requested and every state stays unchanged.
        if (userName.isEmpty()) return

        repository.api.getProfile(userName, userId).onSuccess { p: ProfileView ->
            nameState.value = p.name
            onlineState.value = p.online
            bioState.value = p.bio
            verifiedState.value = p.verified
            premiumState.value = p.premium
            lastSeenState.value = p.lastSeen
            // Only a bot profile touches botState and statusState here; otherwise they wait for
            // the first poll.
            if (p.bot) {
                botState.value = true
                statusState.value = LocaleStrings.translate("бот")
            }
        }

        repository.conversationRepository.getMedia(userId).onSuccess {
            messagesState.value = it
        }

        // Refresh the conversation state every 10 seconds
        while (true) {
            repository.api.fetchMessages(userName, userId, Long.MAX_VALUE).onSuccess { conversation: Conversation ->
                unreadState.value = conversation.online
                pinnedState.value = conversation.blocked
                botState.value = conversation.bot
                // The status shows the bot label for bots, or otherwise text that
                // LastSeenFormatter builds from lastSeen and online.
                statusState.value = if (conversation.bot) {
                    LocaleStrings.translate("бот")
                } else {
                    LastSeenFormatter.formatLastSeen(conversation.lastSeen, conversation.online)
                }
            }
            // delay suspends cancellably, so cancelling the caller ends the loop here at the
            // latest.
            delay(10000)
        }
    }
}
