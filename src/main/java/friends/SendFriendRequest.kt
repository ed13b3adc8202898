/*
 * Sends a "request" friend action for requestName and reports the result in statusState. A
 * non-Failure reply is mapped to one of three translated messages, and clearState is reset to an
 * empty string. A reply carrying an exception is mapped to a not-found message or a generic
 * send-failed message. invoke runs a fresh copy on the caller's continuation, and invokeSuspend
 * uses label 0 to send and label 1 to take the resumed reply.
 */
package friends

import coroutines.SuspendBlock
import app.drawing.LocaleStrings
import app.profile.ui.Failure
import app.profile.ui.ResultUtils
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import outcome.value
import outcome.exceptionOf
import app.startup.AppContainer
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SendFriendRequest(
    @JvmField val repo: AppContainer,
    @JvmField val requestName: String,
    @JvmField val statusState: MutableState<Any?>,
    @JvmField val clearState: MutableState<Any?>,
    continuation: Continuation<Any?>?
) : SuspendBlock(2, continuation), (Any?, Any?) -> Any? {
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, continuation: Continuation<Any?>?): Continuation<Any?> {
        val statusState = this.statusState
        val clearState = this.clearState
        return SendFriendRequest(repo, requestName, statusState, clearState, continuation)
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(scope as CoroutineScope?, continuation as Continuation<Any?>?) as SendFriendRequest).invokeSuspend(Unit)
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
            outcome = (result as Result<Any?>).value
        } else {
            ResultUtils.throwOnFailure(result)
            val repo = this.repo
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
        if (!isFailure) {
            // Example: reply "already" shows the already-sent message and "friends" the
            // now-friends message; any other string, including null, shows the plain sent message.
            val reply = outcome as String?
            status.value = LocaleStrings.translate(
                if (reply == "friends") "Теперь вы друзья"
                else if (reply == "already") "Запрос уже отправлен"
                else "Запрос отправлен"
            )
            clearState.value = ""
        }
        // Checked separately from isFailure, with the exception read through Result.exceptionOf;
        // only a message containing "HTTP 404", matched case-sensitively, picks the not-found
        // text.
        val error = Result.exceptionOf(outcome)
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
