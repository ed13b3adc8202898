/*
 * Polls an ExoPlayer in an endless loop, copying its position and its positive duration into
 * states. The loop ends only when the coroutine is cancelled during delay.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

fun ProgressUpdater(
    player: ExoPlayer,
    durationState: N.e0_2,
    positionState: N.g0_2,
    bufferState: N.g0_2,
    playingState: MutableState<Any?>,
): suspend CoroutineScope.() -> Unit = {
    while (true) {
        if (durationState.i() < 0f) {
            positionState.k((player as ExoPlayer).currentPosition)
        }
        val exoPlayer = player as ExoPlayer
        // ExoPlayer reports an unknown duration as negative, so bufferState keeps its previous
        // value until one is known.
        if (exoPlayer.duration > 0L) bufferState.k(exoPlayer.duration)
        // Poll faster while playing
        delay(if (playingState.value as Boolean) 100L else 400L)
    }
}
