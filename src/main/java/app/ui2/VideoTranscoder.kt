package app.ui2

import L2.d0_2
import L2.p0_2
import M1.W_2
import L2.d
import androidx.media3.common.b
import androidx.media3.common.e
import android.content.Context
import android.net.Uri
import app.media.TranscodeListener
import app.media.actions.VideoEdit
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class VideoTranscoder(
    private val context: Context,
    private val uri: Uri,
    private val outputFile: File,
    private val request: VideoEdit
) {
    /**
     * Completes with false if starting throws. Other outcomes come through the listener, and
     * cancelling the coroutine cancels the transformer.
     */
    suspend fun transcode() = suspendCancellableCoroutine<Boolean> { cont ->
        val maxDurationMs = 8_000L
        // Scales the 8 s cap by speed, truncating toward zero; e.g. speed 1.5 gives 12000.
        val speedMs = (maxDurationMs * request.speed).toLong()

        val baseItem = request.toMediaItem(uri, speedMs)
        // -9223372036854775807 marks an unset duration
        val startMs = baseItem.b?.let { G1.H.F(it.e) } ?: -9223372036854775807L

        // The W_2 effect is applied last, after the request's own effects.
        val effects = L2.w_2(
            emptyList(),
            request.buildVideoEffects() + W_2.f(480, 480, 1)
        )
        val mediaItemWithViewport = L2.u_2(baseItem, true, false, startMs, -2147483647, effects)

        val videoSettings = p0_2(1_200_000, 1, -1, -1, 1.0f, -1, -1)
        val encoderFactory = L2.r_2(L2.r_2(context).apply {
            m = videoSettings
        })

        val transformer = d0_2(context).apply {
            c()
            j = encoderFactory

            g.a(TranscodeListener(cont, 2))
        }.a()

        runCatching {
            transformer.d(mediaItemWithViewport, outputFile.absolutePath)
        }.onFailure {
            // Guards against a second resume if the listener already completed the continuation;
            // resuming twice throws.
            if (cont.isActive) {
                cont.resume(false)
            }
        }

        cont.invokeOnCancellation {
            transformer.cancel()
        }
    }
}
