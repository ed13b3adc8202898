/*
 * Reports wall-clock milliseconds to timeSource every 500 ms until its coroutine is cancelled.
 */
package app.call

import kotlinx.coroutines.delay

class PollingCoroutine(
    val timeSource: N.g0_2
) {
    suspend fun run() {
        while (true) {
            val now = System.currentTimeMillis()

            timeSource.k(now)

            delay(500L)
        }
    }
}
