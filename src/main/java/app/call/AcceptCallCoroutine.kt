package app.call

import app.drawing.LocaleStrings

internal suspend fun acceptCallRequest(call: CallUi) {
    val api = getEngine().api
    val token = awaitEngineTask()
    val signal = api.signalCall(token, call.id, "accept", "").getOrNull()
    // If the accept signal fails, the call ends and no connection is started.
    if (signal == null) {
        endCall(LocaleStrings.translate("Не удалось ответить"))
        return
    }
    iceServers = parseIceServers(signal)
    startOutgoing(call.id)
}

/**
 * The accept request as a block to launch, as the accept action (CallActionHandler 0) builds it:
 * `AcceptCallCoroutine(call, null)` with the snapshot taken before the Connecting update.
 */
internal class AcceptCallCoroutine(
    private val call: CallUi,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = acceptCallRequest(call)
}
