// Stands for the shrunk name of kotlinx.coroutines' BuildersKt; u is launch's `$default` form, E withContext.
package X5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object z_2 {
    /**
     * launch$default(scope, context, start, block, mask): a set mask bit (0 context, 1 start)
     * takes that parameter's default.
     */
    @JvmStatic
    fun u(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
    ): Job = scope.launch(
        context = if (mask and 1 != 0) EmptyCoroutineContext else context!!,
        start = if (mask and 2 != 0) CoroutineStart.DEFAULT else start!!,
        block = block,
    )

    /** launch(block) with the default context and start. */
    @JvmStatic
    fun u(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    /**
     * withContext(context, block), called from a compiled state machine with its continuation: the
     * result, or COROUTINE_SUSPENDED when it suspends (the continuation is resumed later).
     */
    @JvmStatic
    fun <T> E(context: CoroutineContext, block: suspend CoroutineScope.() -> T, continuation: Continuation<T>): Any? =
        (suspend { withContext(context, block) }).startCoroutineUninterceptedOrReturn(continuation)

    /** delay(timeMillis). */
    @JvmStatic
    suspend fun i(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
}
