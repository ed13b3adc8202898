/*
 * Sends a "remove" friend action for the nick of friend through repo.friendsApi and ignores
 * whatever the server returns. invoke copies the instance onto the caller's continuation and runs
 * invokeSuspend. There, label 0 sends the request and label 1 is the resume after a suspended
 * call. Both paths end with Unit and change no UI state.
 */
package friends

import com.fenterio.app.data.remote.FriendView
import coroutines.SuspendBlock
import app.profile.ui.ResultUtils
import outcome.value
import app.startup.AppContainer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class RemoveFriend(
    @JvmField val repo: AppContainer,
    @JvmField val friend: FriendView,
    continuation: Continuation<Any?>?
) : SuspendBlock(2, continuation), (Any?, Any?) -> Any? {
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, continuation: Continuation<Any?>?): Continuation<Any?> {
        return RemoveFriend(repo, friend, continuation)
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(scope as CoroutineScope?, continuation as Continuation<Any?>?) as RemoveFriend).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Resumed with the server's reply, which is not needed
            ResultUtils.throwOnFailure(result)
            result as Result<Any?>
        } else {
            ResultUtils.throwOnFailure(result)
            val repo = this.repo
            val nick = friend.nick
            // Set first so that the resume after suspension takes the reply branch and the remove
            // request is sent only once per instance.
            this.label = 1
            if (repo.friendsApi.friendAction("remove", nick, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
