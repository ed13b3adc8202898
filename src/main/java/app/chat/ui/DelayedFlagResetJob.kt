/*
 * Clears the first flag after 2.8 seconds, but only if both flags were set when run started;
 * otherwise it returns at once.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedFlagResetJob(val first: MutableState<Boolean>, val second: MutableState<Boolean>) {
    suspend fun run(scope: CoroutineScope) {
        if (first.value && second.value) { delay(2800); first.value = false }
    }
}
