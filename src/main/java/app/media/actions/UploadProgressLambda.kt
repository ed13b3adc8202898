/*
 * Serves two callbacks chosen by constructor. The OutboxManager form sets variant 0 and reports
 * upload progress shifted by offset. The ExoPlayer form sets variant 1 and turns a dragged range
 * of fractions into a bounded selection plus a seek. The fields are shared, so player, zoom and
 * state hold different types in each variant.
 */
package app.media.actions

import com.fenterio.app.data.send.OutboxManager
import com.fenterio.app.data.send.Outgoing
import androidx.media3.common.BasePlayer
import ranges.FloatRange
import ranges.end
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

class UploadProgressLambda : (Any?) -> Any? {
    val variant: Int
    val offset: Long
    val player: Any?
    val zoom: Any?
    val state: Any?

    constructor(offset: Long, player: ExoPlayer, zoom: MutableLongState, state: MutableState<ClosedFloatingPointRange<Float>>) {
        variant = 1
        this.offset = offset
        this.player = player
        this.zoom = zoom
        this.state = state
    }

    constructor(player: OutboxManager, zoom: Outgoing, offset: Long, state: IntArray) {
        variant = 0
        this.player = player
        this.zoom = zoom
        this.offset = offset
        this.state = state
    }

    override fun invoke(value: Any?): Any? {
        when (variant) {
            0 -> {
                // Progress is offset + sentBytes against outgoing.size, so the bytes that offset
                // accounts for are included.
                val sentBytes = value as Long
                val outgoing = zoom as Outgoing
                val id = outgoing.id
                val size = outgoing.size
                (player as OutboxManager).updateProgress(id, offset + sentBytes, size, state as IntArray)
            }
            else -> {
                val range = value as ClosedFloatingPointRange<Float>
                val longState = zoom as MutableLongState
                val selection = state as MutableState<ClosedFloatingPointRange<Float>>
                var start = range.start
                var end = range.end
                // offset caps the span in the same units as longState, and 0 or less means no cap.
                // If start is unchanged from the stored selection, start is moved; otherwise end
                // is moved. For example, with length 60000, cap 10000, stored start 0.2 and new
                // range 0.2..0.5, the span of 18000 exceeds 10000, so start becomes 0.5 - 1/6 ≈
                // 0.333.
                if (offset > 0L) {
                    // Limit the selected span to offset, moving the edge that was dragged
                    val span = (end - start) * longState.longValue
                    val limit = offset.toFloat()
                    if (span > limit) {
                        if (start == selection.value.start) {
                            start = end - limit / longState.longValue
                        } else {
                            end = limit / longState.longValue + start
                        }
                    }
                }
                val length = end - start
                // Spans under 500 are rejected, which leaves the selection as it was and skips the
                // seek. Clamping to 0..1 happens only after this check.
                if (!(length * longState.longValue < 500.0f)) {
                    selection.value = FloatRange(start.coerceIn(0.0f, 1.0f), end.coerceIn(0.0f, 1.0f))
                    // The player seeks to the new start in milliseconds, which is 20000 in the
                    // example above.
                    val position = (selection.value.start * longState.longValue).toLong()
                    (player as BasePlayer).seekTo(position)
                }
            }
        }
        return Unit
    }
}
