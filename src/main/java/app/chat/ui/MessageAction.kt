package app.chat.ui

import androidx.compose.foundation.lazy.LazyListState
import com.fenterio.app.data.remote.MsgView
import kotlinx.coroutines.CoroutineScope

/**
 * A click on a message outside the list, chosen by [kind]. Kind 1 (the pinned bar) scrolls the
 * chat to that message and flashes it; nothing happens when it is not loaded.
 */
class MessageAction(
    private val message: Any?,
    private val scope: CoroutineScope,
    private val list: List<*>,
    private val listState: LazyListState,
    private val viewModel: ChatViewModel,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> scrollToMessage(scope, list, listState, viewModel, (message as MsgView).id)
        }
    }
}
