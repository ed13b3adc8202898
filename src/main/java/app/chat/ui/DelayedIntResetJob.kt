/*
 * Resets a nonzero integer state to zero after 600 ms; a zero value is left as it is.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class DelayedIntResetJob(val value: MutableState<Int>) {
    suspend fun run() { if (value.value != 0) { delay(600); value.value = 0 } }
}
