/*
 * Forwards one ICE candidate to the peer as an "ice" signal.
 */
package app.call

internal suspend fun iceCandidateSender(peerId: String, candidate: String) {
    getEngine().client.signalCall(awaitEngineTask(), peerId, "ice", candidate)
}
