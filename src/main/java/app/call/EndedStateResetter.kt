/*
 * Clears the call state 1.8 seconds later if it is still Ended.
 */
package app.call

import kotlinx.coroutines.delay

internal suspend fun endedStateResetter() {
    delay(1800)
    if (callState.value?.phase == CallPhase.Ended) callState.value = null
}
