/*
 * Asks the server to start a call for a room, ends the call when there is no reply or the other
 * party is busy, and otherwise stores ICE servers, call id and title, then arms a no-answer timer.
 */
package app.call

import app.drawing.LocaleStrings
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive

internal suspend fun callStatus(roomId: String, isCaller: Boolean, otherTitle: String) {
    val response = engine().apiClient.startCall(awaitEngineTask(), roomId, isCaller).getOrNull()
    if (response == null) {
        endCall(LocaleStrings.localize("Нет связи с сервером"))
        return
    }

    // Сервер может ответить, что абонент занят.
    if (response["busy"]?.jsonPrimitive?.booleanOrNull == true) {
        endCall(LocaleStrings.localize("Абонент занят"))
        return
    }

    iceServers = parseIceServers(response)
    // The state is only updated if it already exists, and an empty server title falls back to
    // otherTitle.
    callState.value = callState.value?.copy(
        id = response.readString("call"),
        title = response.readString("title").ifEmpty { otherTitle },
    )

    stopRinging()
    // After 45 000 ms the call is ended only if its phase is still Ringing, so an answered call is
    // left alone.
    ringJob = scope.launch { delay(45_000); if (callState.value?.phase == CallPhase.Ringing) endCall(LocaleStrings.localize("Нет ответа")) }
}
