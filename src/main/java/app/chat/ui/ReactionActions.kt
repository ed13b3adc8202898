package app.chat.ui

import com.fenterio.app.data.remote.ReactionView

/** Click callbacks of the reaction chips under a message; [kind] 0 toggles [reaction] of the user on [message]. */
class ReactionActions(
    private val viewModel: ChatViewModel,
    private val message: UiMessage,
    private val reaction: ReactionView,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.onReactionToggled(message, reaction.emoji)
        }
    }
}
