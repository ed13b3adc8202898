package app.media

import androidx.media3.transformer.Composition
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Ends a transcode's wait: [continuation] resumes with true when the export completes and false on
 * an error, once only (a cancelled or already resumed wait is left alone). Kind 2 is the video
 * avatar's transcode.
 */
class TranscodeListener(
    private val continuation: CancellableContinuation<Boolean>,
    private val kind: Int
) : Transformer.Listener {
    override fun onCompleted(composition: Composition, exportResult: ExportResult) {
        if (continuation.isActive) continuation.resume(true)
    }

    override fun onError(composition: Composition, exportResult: ExportResult, exportException: ExportException) {
        if (continuation.isActive) continuation.resume(false)
    }
}
