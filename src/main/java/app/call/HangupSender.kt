/*
 * Sends a hangup for the given call and skips states that have no call id.
 */
package app.call

internal suspend fun hangupSender(current: CallState) {
    if (current.callId.isEmpty()) return
    getEngine().client.signalCall(awaitEngineTask(), current.callId, "hangup", "")
}
