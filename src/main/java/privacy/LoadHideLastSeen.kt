package privacy

import androidx.compose.runtime.MutableState
import app.startup.AppContainer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The privacy card's effect: reads the own "hide last seen" from the server into [state]. */
class LoadHideLastSeen(
    val repository: AppContainer,
    val state: MutableState<Any?>,
    val completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.loadHideLastSeen()?.let { state.value = it }
    }
}
