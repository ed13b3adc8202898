package app.chat.ui

import androidx.compose.runtime.Composable

/**
 * The attach menu's two entries (DropdownMenuContent2 kind 0): photo or video, then file. Their
 * labels and icons are ChatIconContent's.
 */
@Suppress("UNCHECKED_CAST")
object AttachMenuItems {
    val firstTitle = ChatIconContent.PHOTO_LABEL_CONTENT as @Composable () -> Unit
    val firstIcon = ChatIconContent.IMAGE_ICON_CONTENT as @Composable () -> Unit
    val secondTitle = ChatIconContent.FILE_LABEL_CONTENT as @Composable () -> Unit
    val secondIcon = ChatIconContent.FILE_ICON_CONTENT as @Composable () -> Unit
}
