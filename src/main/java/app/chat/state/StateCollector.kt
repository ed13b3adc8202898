package app.chat.state

import app.chat.ui.ChatViewModel
import com.fenterio.app.data.remote.Conversation
import kotlinx.coroutines.flow.FlowCollector

/** Collects a flow into a view model's state; [kind] 2 stores a chat's conversation. */
class StateCollector(private val kind: Int, private val target: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 2) (target as ChatViewModel).conversation.value = value as Conversation
    }
}
