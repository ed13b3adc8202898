/*
 * Deletes the group when both flags are set and otherwise leaves it, then calls preview only if
 * that call succeeded.
 */
package app.cache

import app.startup.AppContainer

suspend fun subscribeJob(
    deque: Boolean,
    myArray: Boolean,
    profileId: AppContainer,
    messages: String,
    preview: () -> Unit,
) {
    val requestPresignedUpload = if (deque && myArray) {
        profileId.conversationRepository.deleteGroup(messages)
    } else {
        profileId.conversationRepository.leaveGroup(messages)
    }
    if (requestPresignedUpload.isSuccess) {
        preview()
    }
}
