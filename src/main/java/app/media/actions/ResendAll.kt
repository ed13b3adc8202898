/*
 * Runs processQueue with the true flag and the repository's progress signal.
 */
package app.media.actions

import com.fenterio.app.data.send.OutboxManager

class ResendAll(private val repository: OutboxManager) {
    suspend fun run() {
        repository.processQueue(true, repository.progressSignal)
    }
}
