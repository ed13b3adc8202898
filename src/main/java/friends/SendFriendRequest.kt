package friends

import continuations.Resumable
import coroutines.SuspendBlock
import functions.Callback2
import app.drawing.LocaleStrings
import app.profile.ui.Failure
import app.profile.ui.ResultUtils
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import outcome.ResultValue
import outcome.value
import outcome.exceptionOf
import runtime.MutableState2
import app.startup.AppContainer
import tasks.TaskScope

/**
 * Sends a friend request for requestName and writes the result text to statusState. clearState is
 * emptied only on a non-Failure outcome.
 */
class SendFriendRequest(
    @JvmField val repo: AppContainer,
    @JvmField val requestName: String,
    @JvmField val statusState: MutableState2,
    @JvmField val clearState: MutableState2,
    continuation: Resumable?
) : SuspendBlock(2, continuation), Callback2 {
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, continuation: Resumable?): Resumable {
        val statusState = this.statusState
        val clearState = this.clearState
        return SendFriendRequest(repo, requestName, statusState, clearState, continuation)
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(scope as TaskScope?, continuation as Resumable?) as SendFriendRequest).invokeSuspend(Unit)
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
            outcome = (result as ResultValue).value
        } else {
            ResultUtils.throwOnFailure(result)
            val repo = this.repo
            // Set before the call so that a resume reads the reply in the label-1 branch rather
            // than sending a second request.
            this.label = 1
            val requestName = this.requestName
            outcome = repo.friendsApi.friendAction("request", requestName, this)
            if (outcome === suspended) {
                return suspended
            }
        }
        val isFailure = outcome is Failure
        val status = statusState
        val fallback = ""
        // The reply picks the text: "friends" and "already" each have their own message, and any
        // other value, including null, gets the generic sent message.
        if (!isFailure) {
            val reply = outcome as String?
            status.value = LocaleStrings.translate(
                if (reply == "friends") "Теперь вы друзья"
                else if (reply == "already") "Запрос уже отправлен"
                else "Запрос отправлен"
            )
            // Emptied only on success, so a failed attempt leaves clearState untouched.
            clearState.value = ""
        }
        val error = ResultValue.exceptionOf(outcome)
        // An error message containing "HTTP 404" gets the not-found text. Any other error,
        // including one whose message is null, gets the generic failure text.
        if (error != null) {
            val message = error.message
            status.value = LocaleStrings.translate(
                if ((message ?: fallback).contains("HTTP 404", false)) "Игрок не найден"
                else "Не удалось отправить"
            )
        }
        return Unit
    }
}
