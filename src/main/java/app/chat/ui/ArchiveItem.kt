package app.chat.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer

/**
 * The archive's row at the top of the chat list: its chats' avatars in a row (ChatComposeLambda
 * case 4); a tap opens it (archiveShown).
 */
@Composable
fun LazyItemScope.ArchiveItem(archived: List<Any?>, archiveShown: MutableState<Boolean>) {
    ChatComposeLambda(archived, 4, archiveShown).invoke(this, currentComposer, 0)
}
