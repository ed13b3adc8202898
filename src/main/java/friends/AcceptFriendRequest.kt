/*
 * Sends an "accept" friend action for the nick of one FriendView through repo.friendsApi and, when
 * the reply is not a Failure, writes a translated now-friends message into status. invoke builds a
 * fresh copy bound to the caller's continuation and runs invokeSuspend on it. invokeSuspend is a
 * two-state machine: label 0 issues the call and label 1 takes the resumed reply. Both paths meet
 * at the status update.
 */
package friends

import com.fenterio.app.data.remote.FriendView
import coroutines.SuspendBlock
import app.drawing.LocaleStrings
import app.profile.ui.Failure
import app.profile.ui.ResultUtils
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import outcome.value
import app.startup.AppContainer
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class AcceptFriendRequest(
    @JvmField val repo: AppContainer,
    @JvmField val friend: FriendView,
    @JvmField val status: MutableState<Any?>,
    continuation: Continuation<Any?>?
) : SuspendBlock(2, continuation), (Any?, Any?) -> Any? {
    /**
     * 0 before the request is issued and 1 while waiting for or after receiving the reply; a
     * resume with any other value throws.
     */
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, continuation: Continuation<Any?>?): Continuation<Any?> {
        val friend = this.friend
        val status = this.status
        return AcceptFriendRequest(repo, friend, status, continuation)
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(scope as CoroutineScope?, continuation as Continuation<Any?>?) as AcceptFriendRequest).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        val outcome: Any?
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Resumed with the server's reply
            ResultUtils.throwOnFailure(result)
            // On resume the reply arrives wrapped in a Result and is unwrapped here, while the
            // direct path uses the value friendAction returned as is.
            outcome = (result as Result<Any?>).value
        } else {
            ResultUtils.throwOnFailure(result)
            val repo = this.repo
            val nick = friend.nick
            // Set before the call so that a later resume of this continuation enters the reply
            // branch rather than sending the accept again.
            this.label = 1
            outcome = repo.friendsApi.friendAction("accept", nick, this)
            if (outcome === suspended) {
                return suspended
            }
        }
        // A Failure reply leaves status as it was, so a failed accept shows no new message.
        if (outcome !is Failure) {
            val reply = outcome as String?
            val message = LocaleStrings.translate("Теперь вы друзья")
            this.status.value = message
        }
        return Unit
    }
}
