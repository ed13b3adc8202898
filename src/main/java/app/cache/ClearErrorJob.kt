/*
 * Clears a shown message after 1.8 seconds; does nothing when none is set.
 */
package app.cache

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun clearErrorJob(peer: MutableState<String?>) {
    if (peer.value != null) {
        delay(1800L)
        peer.value = null
    }
}
