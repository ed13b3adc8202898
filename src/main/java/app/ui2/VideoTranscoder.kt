/*
 * Transcodes a video into a 480x480, audio-free clip and suspends until a Boolean result arrives.
 * The VideoEdit request supplies the media item and its own video effects; a crop-to-fit
 * Presentation, fixed encoder settings and a TranscodeListener holding the continuation are added
 * around them. A synchronous start failure resumes with false, and cancelling the caller cancels
 * the Transformer.
 */
package app.ui2

import android.content.Context
import android.media.MediaCodecInfo
import android.net.Uri
import app.media.TranscodeListener
import app.media.actions.VideoEdit
import androidx.media3.effect.Presentation
import androidx.media3.transformer.DefaultEncoderFactory
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Effects
import androidx.media3.transformer.Transformer
import androidx.media3.transformer.VideoEncoderSettings
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class VideoTranscoder(
    private val context: Context,
    private val uri: Uri,
    private val outputFile: File,
    private val request: VideoEdit
) {
    suspend fun transcode() = suspendCancellableCoroutine<Boolean> { cont ->
        val maxDurationMs = 8_000L
        // Scales the eight-second cap by the request's speed, e.g. speed 0.5 gives 4000 and speed
        // 2.0 gives 16000.
        val speedMs = (maxDurationMs * request.speed).toLong()

        val baseItem = request.toMediaItem(uri, speedMs)

        // The Presentation effect is applied last, after the request's own effects.
        val effects = Effects(
            emptyList(),
            request.buildVideoEffects() + Presentation.createForWidthAndHeight(480, 480, Presentation.LAYOUT_SCALE_TO_FIT_WITH_CROP)
        )
        val mediaItemWithViewport = EditedMediaItem.Builder(baseItem).setRemoveAudio(true).setEffects(effects).build()

        // Variable bitrate around 1.2 Mbit/s with a key frame every second.
        val videoSettings = VideoEncoderSettings.Builder()
            .setBitrate(1_200_000)
            .setBitrateMode(MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR)
            .setiFrameIntervalSeconds(1.0f)
            .build()
        val encoderFactory = DefaultEncoderFactory.Builder(context).setRequestedVideoEncoderSettings(videoSettings).build()

        // Clearing listeners first leaves TranscodeListener as the only registered listener.
        val transformer = Transformer.Builder(context)
            .removeAllListeners()
            .setEncoderFactory(encoderFactory)
            .addListener(TranscodeListener(cont, 2))
            .build()

        runCatching {
            transformer.start(mediaItemWithViewport, outputFile.absolutePath)
        }.onFailure {
            // The isActive check skips resuming a continuation that has already completed or been
            // cancelled, since a second resume would throw.
            if (cont.isActive) {
                cont.resume(false)
            }
        }

        cont.invokeOnCancellation {
            transformer.cancel()
        }
    }
}
