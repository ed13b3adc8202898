package app.chat.actions

import androidx.compose.runtime.MutableState

/**
 * What the chat input's text change (ChatActionsLambda kind 1) hands the view model to run once it
 * has taken the text: kind 4 passes the text on to [onText]. What the first commit's other kinds
 * and [flag] do is not in the tree.
 */
class ChatEditCallback(
    private val text: String,
    private val onText: (String) -> Unit,
    private val flag: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            4 -> onText(text)
        }
    }
}
