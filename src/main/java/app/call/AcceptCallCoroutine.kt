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
