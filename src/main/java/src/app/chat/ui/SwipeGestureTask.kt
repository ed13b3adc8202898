/*
 * A suspend lambda whose invoke creates a fresh task that keeps the PointerInputScope in
 * pointerScope and starts at label 0. The first run builds the inner loop with the same callbacks
 * and threshold and a null completion, and uses this task as the continuation. It sets label 1 and
 * returns the suspension marker if the call suspends. A resume at label 1 only checks the result
 * and returns Unit; any other label throws.
 */
package app.chat.ui

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Outer coroutine that hands a SwipeProgressLoop, built from the same arguments, to c1.d_2.z
 * together with the PointerInputScope scope.
 */
class SwipeGestureTask(
    val onAction: M5.a_2,
    val scrollState: HapticFeedback,
    val onProgress: M5.c_2, val threshold: Float,
    val onResult: M5.c_2,
    completion: Continuation<*>?
) : F5.j_2(2, completion), M5.e_2 {
    var label = 0
    var pointerScope: Any? = null

    /**
     * All fields carry over into the new task; pointerScope is the only state set after
     * construction.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val task = SwipeGestureTask(onAction, scrollState, onProgress, threshold, onResult, completion)
        task.pointerScope = value
        return task
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as PointerInputScope, p2 as Continuation<*>) as SwipeGestureTask).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            y5.p_2.c(result.getOrThrow())
        } else {
            y5.p_2.c(result.getOrThrow())
            val playing = pointerScope as PointerInputScope
            val loop = SwipeProgressLoop(onAction, scrollState, onProgress, threshold, onResult, null)
            label = 1
            if (c1.d_2.z(playing, loop, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
