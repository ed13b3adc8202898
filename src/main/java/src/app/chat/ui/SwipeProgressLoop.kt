/*
 * A pointer loop for one gesture. After a press arrives and onAction allows it, the loop follows
 * that pointer's events, reports a non-positive offset through onProgress, and ends with a Boolean
 * through onResult. label 0 waits for the press, 1 resumes after the press, and 2 resumes after
 * each later event. downChange and pointerScope carry the press and the scope across suspensions,
 * so they are stored again before every wait.
 */
package app.chat.ui

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import s0.a
import s0.c

class SwipeProgressLoop(
    val onAction: M5.a_2,
    val scrollState: HapticFeedback,
    val onProgress: M5.c_2, val threshold: Float,
    val onResult: M5.c_2,
    completion: Continuation<*>?
) : F5.i_2(2, completion), M5.e_2 {
    lateinit var downChange: PointerInputChange
    var label = 0
    var pointerScope: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val loop = SwipeProgressLoop(onAction, scrollState, onProgress, threshold, onResult, completion)
        loop.pointerScope = value
        return loop
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as AwaitPointerEventScope, p2 as Continuation<*>) as SwipeProgressLoop).invokeSuspend(Result.success(Unit))

    // Waits for the first press, then follows that pointer until it is released,
    // lost, or dragged past the threshold.
    override fun invokeSuspend(result: Result<Any?>): Any? {
        var current: Any? = result.getOrThrow()
        val suspended = COROUTINE_SUSPENDED
        val state = label
        val unit = Unit
        val down: PointerInputChange
        val scope: AwaitPointerEventScope
        when (state) {
            0, 1 -> {
                if (state == 0) {
                    y5.p_2.c(current)
                    scope = pointerScope as AwaitPointerEventScope
                    pointerScope = scope
                    label = 1
                    current = q.j1.c(scope, this, 3)
                    if (current === suspended) {
                        return suspended
                    }
                } else {
                    scope = pointerScope as AwaitPointerEventScope
                    y5.p_2.c(current)
                }
                down = current as PointerInputChange
                // If onAction returns false, the press is ignored and the loop ends without
                // calling onResult or onProgress.
                if (!(onAction.invoke() as Boolean)) {
                    return unit
                }
                o0.b_2.a(scrollState, 0)
                pointerScope = scope
                downChange = down
                label = 2
                current = scope.a(PointerEventPass.Main, this)
                if (current === suspended) {
                    return suspended
                }
            }
            2 -> {
                down = downChange
                scope = pointerScope as AwaitPointerEventScope
                y5.p_2.c(current)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        while (true) {
            var match: Any? = null
            // The tracked pointer is found by comparing each change's a with the press's a through
            // s0.p_2.a. If no change in the event matches, the pointer is treated as lost and
            // onResult gets false.
            for (candidate in (current as PointerEvent).a as Iterable<*>) {
                if (s0.p_2.a((candidate as PointerInputChange).a, down.a)) {
                    match = candidate
                    break
                }
            }
            val item = match as PointerInputChange?
            if (item == null) {
                onResult.b(false)
                return unit
            }
            // The offset is capped at 0, so movement in the positive direction reports 0. For
            // example, a press at 100 and a current value of 40 give -60, while a current value of
            // 130 gives 0.
            val offset = (f0.c_2.e(item.c) - f0.c_2.e(down.c)).coerceAtMost(0.0f)
            onProgress.b(offset)
            // The test is strict: with a threshold of 50, an offset of -60 ends the loop with
            // false, but -50 continues.
            if (offset < -threshold) {
                o0.b_2.a(scrollState, 0)
                onResult.b(false)
                return unit
            }
            // When item.pressed is false, the loop ends with true. Otherwise item.consume() runs and
            // the next event is awaited.
            if (!item.pressed) {
                onResult.b(true)
                return unit
            }
            // The change is consumed before the next Main-pass event is awaited, and control then
            // resumes at label 2 with the restored press and scope.
            item.consume()
            pointerScope = scope
            downChange = down
            label = 2
            current = scope.a(PointerEventPass.Main, this)
            if (current === suspended) {
                return suspended
            }
        }
    }
}
