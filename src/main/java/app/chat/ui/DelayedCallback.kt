/*
 * With non-null text, waits 1.8 seconds and then calls onTimeout; with null text it returns at
 * once and never calls it.
 */
package app.chat.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedCallback(
    val text: String?,
    val onTimeout: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (text != null) {
            delay(1_800L)
            onTimeout.invoke()
        }
    }
}
