/*
 * Sets a flag from a list's scroll state, reading isScrollInProgress only once, at the start of
 * each launch.
 */
package app.chat.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedFlagCoroutine(
    private val lastState: LazyListState,
    private val pendingEditRef: MutableState<Boolean>,
) : suspend (CoroutineScope) -> kotlin.Unit {
override suspend fun invoke(scope: CoroutineScope) {
    // Raised while the list scrolls, lowered 1.2 s after it stops.
    pendingEditRef.value = if (lastState.isScrollInProgress) true else {
        // If the coroutine is cancelled during this delay, the flag keeps its previous value.
        delay(1_200)
        false
    }
}
}
