package friends

import com.fenterio.app.data.remote.FriendView
import continuations.Resumable
import coroutines.SuspendBlock
import functions.Callback2
import app.profile.ui.ResultUtils
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import outcome.ResultValue
import outcome.value
import app.startup.AppContainer
import tasks.TaskScope

/**
 * Withdraws a request by sending "remove" with the friend's nick. Success and Failure look the
 * same to the caller.
 */
class RemoveFriendRequest(
    @JvmField val repo: AppContainer,
    @JvmField val friend: FriendView,
    continuation: Resumable?
) : SuspendBlock(2, continuation), Callback2 {
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, continuation: Resumable?): Resumable {
        return RemoveFriendRequest(repo, friend, continuation)
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(scope as TaskScope?, continuation as Resumable?) as RemoveFriendRequest).invokeSuspend(Unit)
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
            // Only a type check: a reply that is not a ResultValue throws ClassCastException.
            result as ResultValue
        } else {
            ResultUtils.throwOnFailure(result)
            val repo = this.repo
            val friend = this.friend
            // Set first, so a resumption reads the reply instead of issuing a second "remove".
            this.label = 1
            if (repo.friendsApi.friendAction("remove", friend.nick, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
