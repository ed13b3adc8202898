package app.chat.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

/** Composable lambdas of the chat screens that capture nothing, kept once. */
object ChatComposableSingletons {
    /** The send button's icon inside AnimatedContent: the save icon while editing, else the send icon (AnimatedContentLambda kind 0). */
    @JvmField
    val sendIcon: @Composable AnimatedContentScope.(Boolean) -> Unit = { editing -> AnimatedContentLambda(0)(this, editing) }

    /** The clear-history dialog's confirm label ("Очистить", DialogButtons kind 3). */
    @JvmField
    val buttonLabel: Any = DialogButtons.CLEAR_BUTTON
}
