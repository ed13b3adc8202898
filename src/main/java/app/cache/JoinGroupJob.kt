/*
 * Deletes the group identified by messages and runs hit only after the deletion succeeds.
 */
package app.cache

import app.startup.AppContainer

suspend fun joinGroupJob(
    likeSuggestion: AppContainer,
    messages: String,
    hit: () -> Unit,
) {
    val relation = likeSuggestion.conversationRepository.deleteGroup(messages)
    if ( relation.isSuccess ) {
        hit()
    }
}
