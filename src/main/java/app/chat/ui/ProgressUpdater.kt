package app.chat.ui

import N1.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

fun ProgressUpdater(
    player: N1.q_2,
    durationState: N.e0_2,
    positionState: N.g0_2,
    bufferState: N.g0_2,
    playingState: N.b0_2,
): suspend CoroutineScope.() -> Unit = {
    while (true) {
        // Position is copied only while the duration is negative.
        if (durationState.i() < 0f) {
            positionState.k((player as N1.B_2).s())
        }
        val exoPlayer = player as N1.B_2
        if (exoPlayer.duration > 0L) bufferState.k(exoPlayer.duration)
        // Poll faster while playing
        delay(if (playingState.value as Boolean) 100L else 400L)
    }
}
