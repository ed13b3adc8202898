/*
 * Polls the player every 80 ms in an endless loop that ends only when its coroutine is cancelled.
 * Each pass publishes the position and seeks back to the trim start whenever playback leaves the
 * range.
 */
package app.imagecrop

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay

/** Tracks the playback position and keeps playback inside the trim range. */
internal suspend fun ProgressPollLoop(
    player: ExoPlayer,
    duration: MutableLongState,
    range: MutableState<ClosedFloatingPointRange<Float>>,
    position: MutableLongState,
): Nothing {
    while (true) {
        if (duration.longValue > 0L) {
            // A range of 0.25..0.5 on 240000 ms gives 60000..120000.
            val lo = (range.value.start * duration.longValue).toLong()
            val hi = (range.value.endInclusive * duration.longValue).toLong()
            val current = player.currentPosition
            position.longValue = current
            // Up to 200 ms before lo is allowed, while passing hi loops back to lo.
            if (current < lo - 200 || current > hi) {
                player.seekTo(lo)
            }
        }
        delay(80L)
    }
}
