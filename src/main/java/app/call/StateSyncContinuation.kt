/*
 * Sends the camera, screen and mic flags to the server as a call "state" signal.
 */
package app.call

internal suspend fun stateSync(state: CallUi) {
    engine().apiClient.signalCall(
        awaitEngineTask(),
        state.callId,
        "state",
        """{"cam":${state.camera},"screen":${state.screen},"mic":${state.mic}}"""
    )
}
