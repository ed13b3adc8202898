package app.chat.menu

import androidx.compose.runtime.Composable
import app.chat.ui.ChatIconContent

/**
 * The channel menu's two entries (DropdownMenuContent2's other kinds): search, then clear
 * history. Their labels and icons are ChatIconContent's.
 */
@Suppress("UNCHECKED_CAST")
object ChannelMenuItems {
    val firstTitle = ChatIconContent.SEARCH_LABEL_CONTENT as @Composable () -> Unit
    val firstIcon = ChatIconContent.SEARCH_ICON_CONTENT as @Composable () -> Unit
    val secondTitle = ChatIconContent.CLEAR_HISTORY_LABEL_CONTENT as @Composable () -> Unit
    val secondIcon = ChatIconContent.DEFAULT_CONTENT as @Composable () -> Unit
}
