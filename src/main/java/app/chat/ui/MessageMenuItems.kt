package app.chat.ui

import androidx.compose.runtime.Composable

/**
 * The first and third entries of the chat's top-bar menu (DropdownMenuContent): search, then clear
 * history. Their labels and icons are ChatIconContent's.
 */
@Suppress("UNCHECKED_CAST")
object MessageMenuItems {
    val firstText = ChatIconContent.SEARCH_LABEL_CONTENT as @Composable () -> Unit
    val firstIcon = ChatIconContent.SEARCH_ICON_CONTENT as @Composable () -> Unit
    val thirdText = ChatIconContent.CLEAR_HISTORY_LABEL_CONTENT as @Composable () -> Unit
    val thirdIcon = ChatIconContent.DEFAULT_CONTENT as @Composable () -> Unit
}
