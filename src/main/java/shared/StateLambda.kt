package shared

import androidx.compose.runtime.MutableState
import chats.ChatsUiState
import com.fenterio.app.data.remote.ChatView

/** One-argument callbacks that write into a state [holder]; [kind] 17 records the chat picked in the chat selector. */
class StateLambda(
    private val kind: Int,
    private val holder: MutableState<*>,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            17 -> {
                val state = holder as MutableState<ChatsUiState>
                state.value = state.value.copy(selected = value as ChatView)
            }
        }
    }
}
