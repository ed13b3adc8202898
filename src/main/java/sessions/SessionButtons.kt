package sessions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.maintenance.TextButtonContent

/**
 * "Завершить": the label of the button that ends the one session a session's dialog shows
 * (FriendListContent kind 3; the dialog that ends every other one has FriendComposables.confirmButtonContent).
 */
val sessionButtonLabel: @Composable RowScope.() -> Unit = K.composable(TextButtonContent.FINISH_ALT)
