package app.chat.ui

import app.common.LongState
import app.media.actions.MediaActionLambda
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Coroutine body that passes the s0.C_2 scope and four handlers to q.j1.d, and returns once that
 * call completes.
 */
class PlaybackCollector(
    val repository: N1.q_2, val playerState: N.g0_2,
    val onStart: N.b0_2, val scope: c6.e_2,
    val onComplete: N.b0_2, val onProgress: N.e0_2,
    val onError: N.b0_2, completion: D5.d_2<*>?
) : F5.j_2(2, completion), M5.e_2<Any?, Any?, Any?> {
    var label = 0
    var pointerScope: Any? = null

    /**
     * Each call gets a fresh instance, and the argument is stored in pointerScope so that state 0
     * can read it back.
     */
    override fun create(value: Any?, completion: D5.d_2<*>): D5.d_2<app.profile.ui.D_2> {
        val collector = PlaybackCollector(repository, playerState, onStart, scope, onComplete, onProgress, onError, completion)
        collector.pointerScope = value
        return collector
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as s0.C_2, p2 as D5.d_2<*>) as PlaybackCollector).invokeSuspend(app.profile.ui.D_2.a)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        // Label 1 means the body is resuming after q.j1.d. Any other non-zero value means it was
        // resumed without being started.
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            y5.p_2.c(result)
        } else {
            y5.p_2.c(result)
            val playing = pointerScope as s0.C_2
            val first = MediaActionLambda(playing, repository, playerState, onStart, 6)
            val second = ChatCallbacks(3)
            val third = ReloadCoroutine(scope, repository, onComplete, onProgress, null)
            val fourth = LongState(14, onError)
            label = 1
            if (q.j1.d(playing, first, second, third, fourth, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
