/*
 * Runs processQueue with the false flag and the repository's pending signal.
 */
package app.media.actions

import com.fenterio.app.data.send.OutboxManager

class ResendPending(private val repository: OutboxManager) {
    suspend fun run() {
        repository.processQueue(false, repository.pendingSignal)
    }
}
