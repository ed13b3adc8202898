/*
 * Collects a flow built from ConversationLoadLambda for the model's repository and peer into
 * StateCollector kind 2, skipping consecutive equal values. It suspends until the flow ends.
 */
package app.chat.ui

import app.chat.ConversationLoadLambda
import app.chat.state.StateCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

class NickSubmitter(private val models: ChatViewModel) {
    suspend fun submit() {
        flow(ConversationLoadLambda(models.repository, models.peerId, null)).distinctUntilChanged().collect(StateCollector(2, models))
    }
}
