package app.chat2

import app.chat.ui.DialogButtons

/** Composable-lambda holders of the chat dialogs. */
object ChatSingletons {
    /** The clear-history confirm button's label. */
    @JvmField
    val actionButtonLabel: Any = DialogButtons.CLEAR_BUTTON
}
