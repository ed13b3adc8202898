package app.ui2

import androidx.compose.runtime.MutableState
import app.startup.AppContainer

class BlockUserAction(
    private val repository: AppContainer,
    private val userId: String,
    private val blockedState: MutableState<Boolean>
) {
    /**
     * blockedState becomes true only after setUserBlock succeeds; a failure leaves it
     * unchanged.
     */
    suspend fun block() {
        repository.conversationRepository.setUserBlock(userId, true).onSuccess {
            blockedState.value = true
        }
    }
}
