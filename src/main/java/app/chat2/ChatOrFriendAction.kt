package app.chat2

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.viewModelScope
import com.fenterio.app.data.remote.ChatView
import com.fenterio.app.data.remote.FriendView
import kotlinx.coroutines.launch

/**
 * callback1 picks the branch. 0 expects a SnapshotStateMap, a ChatView and a ChatViewModel. Any other value
 * expects a FriendView and two (String) -> Any? callbacks. Wrong types throw ClassCastException.
 */
class ChatOrFriendAction(
    private val touchOffsets: Any?,
    private val callback3: Any?,
    private val callback2: Any?,
    private val callback1: Int
) : () -> Unit {
    override fun invoke() {
        return when (callback1) {
            // Toggle the archived flag of a chat locally and in the view model
            0 -> {
                val chat = callback3 as ChatView
                val newVal = !chat.archived
                (touchOffsets as SnapshotStateMap<String, Boolean>).put(chat.nick, newVal)
                val viewModel = callback2 as ChatViewModel
                viewModel.viewModelScope.launch(
                    block = setArchived(viewModel, chat.nick, newVal)
                )
                Unit
            }
            // Pass the friend's nick to one of two callbacks
            else -> {
                val friend = touchOffsets as FriendView
                val useFirst = friend.app
                val nick = friend.nick
                @Suppress("UNCHECKED_CAST")
                ((if (useFirst) callback3 else callback2) as (String) -> Any?).invoke(nick)
                Unit
            }
        }
    }
}
