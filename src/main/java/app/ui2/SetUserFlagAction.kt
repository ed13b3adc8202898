package app.ui2

import androidx.compose.runtime.MutableState
import app.startup.AppContainer

class SetUserFlagAction(
    private val repository: AppContainer,
    private val userId: String,
    private val enabled: Boolean,
    private val flagState: MutableState<Boolean>
) {
    /**
     * flagState takes the new value only after setMuted succeeds; on failure it keeps its old
     * value.
     */
    suspend fun setFlag() {
        repository.conversationRepository.setMuted(userId, enabled).onSuccess {
            flagState.value = enabled
        }
    }
}
