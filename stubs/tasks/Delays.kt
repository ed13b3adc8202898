// Stands for kotlinx.coroutines' DelayKt: delay(timeMillis) called with an explicit continuation, as compiled code calls it.
package tasks

import kotlin.coroutines.Continuation

object Delays {
    /** kotlinx.coroutines.delay(timeMillis), suspending [continuation]; COROUTINE_SUSPENDED or Unit. */
    @Suppress("UNCHECKED_CAST")
    fun delay(timeMillis: Long, continuation: Continuation<Any?>): Any? {
        val call: suspend () -> Any? = { kotlinx.coroutines.delay(timeMillis) }
        return (call as (Continuation<Any?>) -> Any?)(continuation)
    }
}
