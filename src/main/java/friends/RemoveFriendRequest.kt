/*
 * Issues the "remove" friend action for friend.nick through repo.friendsApi as a coroutine and
 * returns Unit whatever the reply. invoke binds a fresh copy to the caller's continuation.
 * invokeSuspend sends the request on label 0 and, if the call suspended, completes on label 1
 * after the reply arrives.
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

class RemoveFriendRequest(
    @JvmField val repo: AppContainer,
    @JvmField val friend: FriendView,
    continuation: Continuation<Any?>?
) : SuspendBlock(2, continuation), (Any?, Any?) -> Any? {
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, continuation: Continuation<Any?>?): Continuation<Any?> {
        return RemoveFriendRequest(repo, friend, continuation)
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(scope as CoroutineScope?, continuation as Continuation<Any?>?) as RemoveFriendRequest).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        // Only 0 and 1 are valid states; a resume with any other label ends in
        // IllegalStateException.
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
            val friend = this.friend
            this.label = 1
            // A direct return that is not COROUTINE_SUSPENDED means the reply is already here, and
            // the block finishes without resuming.
            if (repo.friendsApi.friendAction("remove", friend.nick, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
