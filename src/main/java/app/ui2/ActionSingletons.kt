package app.ui2

import app.chat.ui.DialogButtons

/** Composable-lambda holders of the profile's dialogs. */
object ActionSingletons {
    /** The label of the button that clears the chat with the profile's person (LaunchActionLambda kind 1). */
    @JvmField
    val buttonLabel: Any = DialogButtons.CLEAR_BUTTON
}
