/*
 * Applies an incoming SDP payload: a payload that is not an offer becomes the remote description,
 * while an offer gets an answer sent back to the peer.
 */
package app.call

import kotlinx.serialization.json.JsonObject

internal suspend fun answerHandler(msg: JsonObject, peerId: String) {
    val session = currentSession ?: return
    val payload = readString(msg, "data")
    if (!payload.contains("\"offer\"")) {
        session.setRemoteDescription(payload)
        return
    }
    val answer = session.createAnswer(payload)
    if (callState.value?.camera == true) {
        callState.value = callState.value?.copy(camera = session.startFrontCamera())
    }
    getEngine().client.signalCall(awaitEngineTask(), peerId, "sdp", answer)
    // Runs only after the answer has been sent, so it follows the SDP exchange.
    flushPendingSignals()
}
