package app.chat.ui

import a6.I
import a6.N_2
import a6.b
import app.chat.ConversationLoadLambda
import app.chat.state.StateCollector

class NickSubmitter(private val models: ChatViewModel) {
    suspend fun submit() {
        // Builds a conversation load for the peer and collects it with collector kind 2.
        N_2.h(I(ConversationLoadLambda(models.repository, models.peerId, null))).b(StateCollector(2, models))
    }
}
