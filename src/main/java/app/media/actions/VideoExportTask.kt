/*
 * Re-encodes a whole video from a content URI or a file path to targetWidth by targetHeight, with
 * a bitrate derived from longEdge, suspending until Media3's Transformer finishes. Listener
 * callbacks resume the continuation with true on completion or false on error, and a main-thread
 * coroutine feeds progress to the listener in the meantime.
 */
package app.media.actions

import android.app.Application
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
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

suspend fun CoroutineScope.exportVideo(
    inputPath: String,
    targetWidth: Int,
    targetHeight: Int,
    app: Application,
    longEdge: Int,
    outputFile: File,
    listener: ScreenContent,
) = suspendCancellableCoroutine<Boolean> { cont ->
    val inputUri = when {
        // Strings starting with the content scheme are parsed as URIs. Anything else is treated as
        // a filesystem path and turned into a file URI.
        inputPath.startsWith("content:") -> Uri.parse(inputPath)
        else -> File(inputPath).let { Uri.fromFile(it) }
    }

    val mediaItem = MediaItem.Builder().setUri(inputUri).build()

    // No audio processors are used. The only video effect resizes frames to targetWidth by
    // targetHeight.
    val effects = Effects(
        ImmutableList.of(),
        ImmutableList.of<androidx.media3.common.Effect>(Presentation.createForWidthAndHeight(targetWidth, targetHeight, 0))
    )

    // The builder derives the duration from the media item and leaves the frame rate unset.
    val editedMediaItem = EditedMediaItem.Builder(mediaItem)
        .setEffects(effects)
        .build()

    val encoderFactory =
        DefaultEncoderFactory.Builder(app)
            .setRequestedVideoEncoderSettings(
                VideoEncoderSettings.Builder()
                    .setBitrate(longEdge.toBitrate())
                    .build()
            )
            .build()

    val builder = Transformer.Builder(app)

    // Any listeners are cleared first, so the one added here is the only one that resumes the
    // continuation. Audio is re-encoded to AAC.
    with(builder) {
        removeAllListeners()
        setAudioMimeType(MimeTypes.AUDIO_AAC)
        setEncoderFactory(encoderFactory)

        addListener(
            object : Transformer.Listener {
                override fun onCompleted(
                    composition: Composition,
                    exportResult: ExportResult
                ) = cont.resume(true)

                override fun onError(
                    composition: Composition,
                    result: ExportResult,
                    ex: ExportException
                ) = cont.resume(false)
            }
        )
    }

    val transformer = builder.build()

    // If start throws, the call resolves to false right away instead of propagating the exception.
    // Otherwise the listener delivers the result later.
    val isExportSupported = runCatching { transformer.start(editedMediaItem, outputFile.absolutePath) }.isSuccess

    if (!isExportSupported){
        cont.resume(false)
        return@suspendCancellableCoroutine
    }

    // Polling runs in its own main-thread scope, not the caller's, and stops once the continuation
    // is no longer active.
    val progressScope = CoroutineScope(Dispatchers.Main)

    val job = progressScope.launch { pollProgress(cont, transformer, listener) }

    // This handler can run on any thread, so the transformer is cancelled from a coroutine
    // launched in the main-thread progress scope.
    cont.invokeOnCancellation {
        job.cancel()
        progressScope.launch { transformer.cancel() }
    }
}
