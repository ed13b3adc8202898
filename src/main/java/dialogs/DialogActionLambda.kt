package dialogs

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.chat.ui.ActionRunner
import app.chat.ui.ChatViewModel
import kotlinx.coroutines.launch

/**
 * A chat dialog's confirm click, picked by [kind]: 6 clears the history with the peer (for both
 * sides when [second] holds true and the chat is not a group), empties the loaded list once the
 * server has cleared it (ActionRunner type 1) and closes the dialog ([third]).
 */
class DialogActionLambda(
    @JvmField val viewModel: ChatViewModel,
    @JvmField val second: MutableState<Any?>,
    @JvmField val third: MutableState<Any?>,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke() {
        third.value = false
        val forBoth = !viewModel.conversationState.value.group && second.value == true
        viewModel.viewModelScope.launch {
            viewModel.repository.clearChat(viewModel.peerId, forBoth).onSuccess { ActionRunner(viewModel, 1).invoke() }
        }
    }
}
