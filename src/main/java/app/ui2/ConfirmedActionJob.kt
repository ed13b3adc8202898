package app.ui2

import androidx.compose.runtime.MutableState
import app.startup.AppContainer

/**
 * The other half of [BlockUserAction]: lifts the block on [userId] once confirmed.
 */
class ConfirmedActionJob(
    private val repository: AppContainer,
    private val userId: String,
    private val blockedState: MutableState<Boolean>
) {
    /**
     * blockedState becomes false only after setUserBlock succeeds; a failure leaves it
     * unchanged.
     */
    suspend fun unblock() {
        repository.conversationRepository.setUserBlock(userId, false).onSuccess {
            blockedState.value = false
        }
    }
}
