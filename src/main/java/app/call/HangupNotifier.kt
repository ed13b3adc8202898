/*
 * Sends the given peer a hangup signal with an empty payload.
 */
package app.call

internal suspend fun hangupNotifier(peerId: String) {
    getEngine().client.signalCall(awaitEngineTask(), peerId, "hangup", "")
}
