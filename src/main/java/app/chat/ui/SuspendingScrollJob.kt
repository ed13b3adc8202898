/*
 * Handles a press on the player: it starts a DelayedScrollJob in the given scope, waits for
 * release or cancellation, then cancels that job. If the job has already raised pending, it clears
 * the flag and restores the speed stored in source, keeping the pitch.
 */
package app.chat.ui

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.media3.common.PlaybackParameters
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SuspendingScrollJob(
    val context: CoroutineScope,
    val player: ExoPlayer,
    val pending: MutableState<Boolean>,
    val source: MutableFloatState
) {
    suspend operator fun invoke(pressScope: PressGestureScope, offset: Offset) {
        val job = context.launch { DelayedScrollJob(player, pending).run() }
        pressScope.tryAwaitRelease()
        // A release before 380 ms cancels the job during its delay, so a short tap never changes
        // the speed.
        job.cancel()
        // после отпускания возвращается прежняя скорость
        if (pending.value) {
            pending.value = false
            val f = source.floatValue
            player.playbackParameters = PlaybackParameters(f, player.playbackParameters.pitch)
        }
    }
}
