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
 * Sends a "remove" action for the friend's nick. Whether the outcome is a success or a Failure, no
 * state here is updated.
 */
class RemoveFriend(
    @JvmField val repo: AppContainer,
    @JvmField val friend: FriendView,
    continuation: Resumable?
) : SuspendBlock(2, continuation), Callback2 {
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, continuation: Resumable?): Resumable {
        return RemoveFriend(repo, friend, continuation)
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(scope as TaskScope?, continuation as Resumable?) as RemoveFriend).invokeSuspend(Unit)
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
            // This only checks the reply's type. A value that is not a ResultValue throws
            // ClassCastException.
            result as ResultValue
        } else {
            ResultUtils.throwOnFailure(result)
            val repo = this.repo
            val nick = friend.nick
            // Set before the call, so a resume lands in the label-1 branch rather than sending the
            // removal a second time.
            this.label = 1
            if (repo.friendsApi.friendAction("remove", nick, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
