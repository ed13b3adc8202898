/*
 * Saves the outbox to disk each time the repository's queue signal yields a value. Only unsent
 * items are written, first to a temporary file that is then renamed over the target.
 */
package app.media.actions

import com.fenterio.app.data.send.OutboxManager
import com.fenterio.app.data.send.Outgoing
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.serialization.builtins.ListSerializer

class OutgoingSaver(private val repository: OutboxManager) {
    suspend fun run() {
        for (request in repository.queueSignal) {
            persistQueue(repository.outboxFile)
            // The 300 ms pause after each write spaces out saves when signals arrive in bursts.
            delay(300)
        }
    }

    /** Writes unsent items (sentAs == 0) atomically via tmp-file rename. */
    private fun persistQueue(file: File) {
        runCatching {
            val tmp = File(file.path + ".tmp")
            val pending = repository.queue.value.filter { it.sentAs == 0L }
            tmp.writeText(repository.json.encodeToString(ListSerializer(Outgoing.serializer()), pending), Charsets.UTF_8)
            tmp.renameTo(file)
        }
    }
}
