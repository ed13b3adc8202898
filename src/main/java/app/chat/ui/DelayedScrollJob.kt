/*
 * After 380 ms, sets the visible flag and switches the player to double speed, keeping its current
 * pitch; cancelling during the delay leaves both unchanged.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackParameters
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay

// после удержания включает воспроизведение на скорости 2x
class DelayedScrollJob(val player: ExoPlayer, val visible: MutableState<Boolean>) {
    suspend fun run() { delay(380); visible.value = true; player.playbackParameters = PlaybackParameters(2f, player.playbackParameters.pitch) }
}
