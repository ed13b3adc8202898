package app.chat2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** Composable-lambda holders of the chat dialogs. */
object ChatSingletons {
    /** The clear-history confirm button's label (MenuContent 2). */
    @JvmField
    val actionButtonLabel: @Composable RowScope.() -> Unit = { MenuContent(2)(this) }
}
