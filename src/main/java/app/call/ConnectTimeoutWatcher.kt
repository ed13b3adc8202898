/*
 * Ends a call 30 seconds after this watcher starts if it is still connecting to the same peer, and
 * sends that peer a hangup.
 */
package app.call

import app.drawing.LocaleStrings.translate as textOf
import kotlinx.coroutines.delay

internal suspend fun connectTimeoutWatcher(peerId: String) {
    delay(30_000)
    if (callState.value?.callId == peerId && callState.value?.phase == CallPhase.Connecting) {
        getEngine().client.signalCall(awaitEngineTask(), peerId, "hangup", "")
        endCall(textOf("Не удалось соединиться"))
    }
}
