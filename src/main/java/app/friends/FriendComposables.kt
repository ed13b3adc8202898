package app.friends

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.maintenance.TextButtonContent

/** Button labels of the friends' and sessions' dialogs. */
object FriendComposables {
    /** "Завершить": the confirmation that ends every other session (AudioRecorderAction type 6). */
    val confirmButtonContent: @Composable RowScope.() -> Unit = K.composable(TextButtonContent(0))
}
