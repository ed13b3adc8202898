/*
 * Player listener that fills the shared duration, trim range and video size states from player
 * callbacks.
 */
package app.imagecrop

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import kotlin.math.roundToInt

class PlayerStateListener(
    val videoSize: MutableState<Pair<Int, Int>>,
    val player: ExoPlayer,
    val maxDurationMs: Long,
    val duration: MutableLongState,
    val trimRange: MutableState<ClosedFloatingPointRange<Float>>,
) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Only the first ready state with no duration yet sets it, so later ready states keep both
        // the duration and the trim range.
        if (playbackState == Player.STATE_READY && duration.longValue == 0L) {
            // Kept at 1 or more, so the duration counts as known and is never a zero divisor.
            duration.longValue = player.duration.coerceAtLeast(1L)
            // A longer video starts with the trim range cut to the allowed length
            if (1L <= maxDurationMs && maxDurationMs < duration.longValue) {
                // A 60000 ms limit on a 240000 ms video gives 0..0.25, while a limit below 1
                // leaves the range alone.
                trimRange.value = 0f..(maxDurationMs.toFloat() / duration.longValue)
            }
        }
    }

    override fun onVideoSizeChanged(v: VideoSize) {
        // Zero sizes are skipped; otherwise a width of 720 pixels at a ratio of 1.333 becomes 960.
        if (v.width > 0 && v.height > 0) {
            // Width in square pixels
            videoSize.value = (v.width * v.pixelWidthHeightRatio).roundToInt() to v.height
        }
    }
}
