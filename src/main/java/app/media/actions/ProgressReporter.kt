/*
 * Polls a media3 Transformer for export progress and forwards it as a fraction until the
 * continuation awaiting the export is no longer active.
 */
package app.media.actions

import androidx.media3.transformer.ProgressHolder
import androidx.media3.transformer.Transformer
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay

/** Reports the export progress (0..1) every 250 ms while [continuation] is active. */
class ProgressReporter(
    private val continuation: CancellableContinuation<*>,
    private val transformer: Transformer,
    private val onProgress: (Float) -> Unit,
) {
    suspend fun run() {
        val holder = ProgressHolder()
        // The loop ends once the continuation is resumed or cancelled; holder.progress is a
        // percentage, so 40 becomes 0.4.
        while (continuation.isActive) {
            // 2: progress is available
            if (transformer.getProgress(holder) == 2) onProgress(holder.progress / 100f)
            delay(250)
        }
    }
}
