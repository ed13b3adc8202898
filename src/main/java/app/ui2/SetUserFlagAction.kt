package app.ui2

import androidx.compose.runtime.MutableState
import app.startup.AppContainer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SetUserFlagAction(
    private val repository: AppContainer,
    private val userId: String,
    private val enabled: Boolean,
    private val flagState: MutableState<Boolean>,
    private val completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    /** Launched as a coroutine block (the verify toggle): setFlag(). */
    override suspend fun invoke(scope: CoroutineScope) = setFlag()

    /**
     * flagState takes the new value only after setVerify succeeds; on failure it keeps its old
     * value.
     */
    suspend fun setFlag() {
        repository.conversationRepository.setVerify(userId, enabled).onSuccess {
            flagState.value = enabled
        }
    }
}
