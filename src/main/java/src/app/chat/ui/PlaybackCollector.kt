/*
 * A two-state coroutine over a PointerInputScope. Each invoke builds a fresh copy that holds the
 * scope and runs it from label 0. The first run builds the four handlers from the player, the
 * state holders and the outer CoroutineScope, then uses itself as the continuation. label is 0
 * before the call and 1 once the call is under way, so a resume only checks the result and returns
 * Unit.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.media3.exoplayer.ExoPlayer
import app.common.LongState
import app.media.actions.MediaActionLambda
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Coroutine body that passes the PointerInputScope scope and four handlers to q.j1.d, and returns once that
 * call completes.
 */
class PlaybackCollector(
    val repository: ExoPlayer, val playerState: N.g0_2,
    val onStart: MutableState<Any?>, val scope: CoroutineScope,
    val onComplete: MutableState<Any?>, val onProgress: N.e0_2,
    val onError: MutableState<Any?>, completion: Continuation<*>?
) : F5.j_2(2, completion), M5.e_2<Any?, Any?, Any?> {
    var label = 0
    var pointerScope: Any? = null

    /**
     * create copies every field into a new instance and stores value as pointerScope, so each
     * invoke starts with its own label at 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val collector = PlaybackCollector(repository, playerState, onStart, scope, onComplete, onProgress, onError, completion)
        collector.pointerScope = value
        return collector
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as PointerInputScope, p2 as Continuation<*>) as PlaybackCollector).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        // Any label other than 0 or 1 means a resume before start and throws, while label 1 passes
        // the resumed result to y5.p_2.c and then returns Unit.
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            y5.p_2.c(result)
        } else {
            y5.p_2.c(result)
            val playing = pointerScope as PointerInputScope
            val first = MediaActionLambda(playing, repository, playerState, onStart, 6)
            val second = ChatCallbacks(3)
            val third = ReloadCoroutine(scope, repository, onComplete, onProgress, null)
            val fourth = LongState(14, onError)
            // label is set before the call so that a later resume lands in the finished branch.
            label = 1
            // If q.j1.d suspends, the marker is returned as is; otherwise execution falls through
            // to return Unit at once.
            if (q.j1.d(playing, first, second, third, fourth, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
