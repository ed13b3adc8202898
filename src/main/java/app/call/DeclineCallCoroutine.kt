/*
 * Sends a decline signal for the call, skips calls with an empty id, and ignores the result.
 */
package app.call

internal suspend fun declineCallRequest(call: CallUi) {
    if (call.id.isNotEmpty()) {
        val api = getEngine().api
        val token = awaitEngineTask()
        api.signalCall(token, call.id, "decline", "")
    }
}
