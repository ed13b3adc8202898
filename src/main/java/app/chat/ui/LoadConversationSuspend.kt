/*
 * Clears the block flag for the conversation id, or for peerId when the id is empty.
 */
package app.chat.ui

suspend fun ChatViewModel.loadConversationSuspend() {
    val id = conversation.value.id.ifEmpty { peerId }
    repository.setUserBlock(id, false)
}
