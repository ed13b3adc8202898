/*
 * Waits 1.8 seconds and then sets the held state to null; if the coroutine is cancelled during the
 * delay, the state stays untouched.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ClearStateAfterDelay(
    val state: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1_800L)
        state.value = null
    }
}
