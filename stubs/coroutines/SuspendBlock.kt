// Stands for Kotlin's SuspendLambda (kotlin.coroutines.jvm.internal.SuspendLambda, internal to the standard library): a coroutine block the compiled classes drive by hand through create and invokeSuspend; resumeWith hands the raw result to invokeSuspend and the outcome to the completion, as BaseContinuationImpl does.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class SuspendBlock(
    /** The number of parameters of the block's function type, the continuation included. */
    val arity: Int,
    private val completion: Continuation<Any?>?,
) : Continuation<Any?> {
    override val context: CoroutineContext
        get() = completion!!.context

    /** A fresh copy of the block bound to [continuation], receiving [value]. */
    abstract fun create(value: Any?, continuation: Continuation<Any?>?): Continuation<Any?>

    /** The state machine: [result] is the raw result (a value or a failure) of the last step. */
    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome: Result<Any?> = try {
            val value = invokeSuspend(result.value)
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion!!.resumeWith(outcome)
    }
}
