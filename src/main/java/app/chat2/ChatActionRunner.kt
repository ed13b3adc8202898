/*
 * Toggles one chat flag chosen by choices and launches the update in the view model's scope. With
 * 0, the chat's nick and inverted pinned flag go to FlagUpdater. With 1, the inverted muted flag
 * goes to SubscriptionCallback. Any other value sends the inverted archived flag to setArchived.
 */
package app.chat2

import N.*
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.fenterio.app.data.remote.ChatView
import kotlinx.coroutines.launch

class ChatActionRunner(
    private val value: ChatViewModel,
    private val isEnabled: ChatView,
    private val pickNext: MutableState<Any?>,
    private val choices: Int
) : () -> Unit {
    override fun invoke() {
        return when (choices) {
            0 -> {
                value.viewModelScope.launch { FlagUpdater(value, isEnabled.nick, !isEnabled.pinned).update() }
                // Cleared right after the launch, so it resets before the launched update
                // finishes; the other two branches do the same.
                pickNext.value = null
            }
            1 -> {
                value.viewModelScope.launch(
                    block = SubscriptionCallback(
                        value,
                        isEnabled.nick,
                        !isEnabled.muted
                    )
                )
                pickNext.value = null
            }
            else -> {
                value.viewModelScope.launch(
                    block = setArchived(value, isEnabled.nick, !isEnabled.archived)
                )
                pickNext.value = null
            }
        }
    }
}
