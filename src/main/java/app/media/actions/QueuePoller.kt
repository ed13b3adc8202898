/*
 * Runs a single suspending n() call on the given queue as a job body.
 */
package app.media.actions

import Z5.i_2

class QueuePoller(private val queue: i_2) {
    suspend fun run() {
        queue.n()
    }
}
