/*
 * Waits one minute, then removes the given item from the outbox queue by id and calls
 * notifyChanged. StateFlow update applies atomically, so concurrent queue edits aren't lost.
 */
package app.media.actions

import com.fenterio.app.data.send.OutboxManager
import com.fenterio.app.data.send.Outgoing
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class RemoveOutgoingAfterDelay(private val repository: OutboxManager, private val item: Outgoing) {
    suspend fun run() {
        delay(60_000)
        repository.queue.update { queue -> queue.filterNot { it.id == item.id } }
        repository.notifyChanged()
    }
}
