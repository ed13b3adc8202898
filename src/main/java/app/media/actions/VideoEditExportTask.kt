/*
 * Exports a video with a VideoEdit's trim, speed, rotation, flip, crop and mute applied,
 * suspending until Media3's Transformer finishes. The edit supplies the clipped media item and its
 * video effects. A Presentation resizes frames to the computed output size, and a Sonic processor
 * changes audio speed along with the video. Listener callbacks resume the continuation with true
 * on completion or false on error. Meanwhile a main-thread coroutine reports progress until the
 * continuation ends or is cancelled.
 */
package app.media.actions

import android.app.Application
import android.net.Uri
import androidx.media3.common.Effect
import androidx.media3.common.MimeTypes
import androidx.media3.common.audio.AudioProcessor
import androidx.media3.common.audio.SonicAudioProcessor
import androidx.media3.effect.Presentation
import androidx.media3.transformer.Composition
import androidx.media3.transformer.DefaultEncoderFactory
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Effects
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import androidx.media3.transformer.VideoEncoderSettings
import com.google.common.collect.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import kotlin.coroutines.resume

suspend fun CoroutineScope.exportVideoEdit(
    edit: VideoEdit,
    targetWidth: Int,
    targetHeight: Int,
    longEdge: Int,
    uri: Uri,
    app: Application,
    outputFile: File,
    listener: ScreenContent,
) = suspendCancellableCoroutine<Boolean> { cont ->

    val bitrate = longEdge.toBitrate()

    // A longEdge of 0 limits the shorter output side to 4096.
    val shortSideLimit = if (longEdge == 0) 4096 else longEdge

    // For rotations that are not a multiple of 180, width and height are swapped first. The crop
    // is then applied, and the result is scaled down so the shorter side fits shortSideLimit, with
    // each side rounded down to an even number.
    val (outW, outH) = edit.computeOutputSize(targetWidth, targetHeight, shortSideLimit)

    // durationMs is 0, so the clip ends at edit.endMs, or runs to the end of the media when endMs
    // is 0 or less.
    val mediaItem = edit.toMediaItem(uri, 0)

    val audioEffects: ImmutableList<AudioProcessor> =
        if (edit.speed == 1.0f || edit.mute) {
            ImmutableList.of()

        } else {
            // With speed 2.0, Sonic halves the audio duration to match the SpeedChangeEffect on
            // the video.
            val sonic = SonicAudioProcessor().apply { setSpeed(edit.speed) }

            val list = listOf(sonic)
            ImmutableList.copyOf(list)
        }

    // Presentation comes after the edit's effects, so it sizes the already rotated and cropped
    // frames to fit within outW by outH.
    val videoEffects: List<Effect> =
        edit.buildVideoEffects() +
                Presentation.createForWidthAndHeight(
                    outW, outH,
                    Presentation.LAYOUT_SCALE_TO_FIT
                )

    val effects = Effects(audioEffects, videoEffects)

    // The builder derives the duration from the media item and leaves the frame rate unset.
    val editedMediaItem = EditedMediaItem.Builder(mediaItem)
        .setRemoveAudio(edit.mute)
        .setEffects(effects)
        .build()

    val builder = Transformer.Builder(app)


    val encoderFactory = DefaultEncoderFactory.Builder(app)
        .setRequestedVideoEncoderSettings(
            VideoEncoderSettings.Builder()
                .setBitrate(bitrate)
                .build()
        )
        .build()

    builder.run {
        removeAllListeners()
        setAudioMimeType(MimeTypes.AUDIO_AAC)
        setEncoderFactory(encoderFactory)
        addListener(
            object : Transformer.Listener {
                override fun onCompleted(
                    composition: Composition,
                    exportResult: ExportResult
                ) {
                    cont.resume(true)
                }

                override fun onError(
                    composition: Composition,
                    result: ExportResult,
                    exception: ExportException
                ) {
                    cont.resume(false)
                }
            })
    }

    val transformer = builder.build()

    // If start throws, the call resolves to false instead of propagating the exception. Otherwise
    // the listener delivers the result later.
    val isExportSupported = runCatching {
         transformer.start(editedMediaItem, outputFile.absolutePath)
    }.isSuccess

    if (!isExportSupported){
        cont.resume(false)
        return@suspendCancellableCoroutine
    }

    // Polling runs in its own main-thread scope, separate from the caller's scope.
    val progressScope = CoroutineScope(Dispatchers.Main)

    val job = progressScope.launch { pollProgress(cont, transformer, listener) }

    // This handler can run on any thread, so cancelling the transformer goes through the main-thread
    // scope.
    cont.invokeOnCancellation {
        job.cancel()
        progressScope.launch { transformer.cancel() }
    }
}
