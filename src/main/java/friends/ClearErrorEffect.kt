/*
 * Runs as a coroutine: if errorState holds a non-null String, it waits 2200 ms through
 * Delays.delay and then sets the state to null. A null value ends at once with nothing to clear.
 */
package friends

import coroutines.SuspendBlock
import app.profile.ui.ResultUtils
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import tasks.Delays
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Clears the shown message again after a short pause. */
class ClearErrorEffect(
    @JvmField val errorState: MutableState<Any?>,
    continuation: Continuation<Any?>?
) : SuspendBlock(2, continuation), (Any?, Any?) -> Any? {
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, continuation: Continuation<Any?>?): Continuation<Any?> {
        return ClearErrorEffect(errorState, continuation)
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(scope as CoroutineScope?, continuation as Continuation<Any?>?) as ClearErrorEffect).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        val state = errorState
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Resumed after the delay
            ResultUtils.throwOnFailure(result)
            state.value = null
        } else {
            ResultUtils.throwOnFailure(result)
            if (state.value as String? != null) {
                // Marks the continuation so that the resume after the pause goes straight to
                // clearing and skips the null check.
                this.label = 1
                if (Delays.delay(2200L, this) === suspended) {
                    return suspended
                }
                // Reached only when Delays.delay returned without suspending, so the value is
                // cleared here instead of in the resume branch.
                state.value = null
            }
        }
        return Unit
    }
}
