package media

import android.app.Application
import android.net.Uri
import app.media.actions.ScreenContent
import app.media.actions.VideoEdit
import app.media.actions.exportVideoEdit
import app.media.actions.exportVideo
import app.media.actions.toBitrate
import kotlinx.coroutines.coroutineScope
import java.io.File

/** The video bitrate aimed at for a short side of [longEdge] pixels. */
fun targetBitrate(longEdge: Int): Int = longEdge.toBitrate()

/** Exports [uri] with [edit] into [outFile]; true when it worked. */
suspend fun exportEdited(
    edit: VideoEdit, width: Int, height: Int, longEdge: Int, uri: Uri, app: Application, outFile: File,
    onProgress: (Float) -> Unit,
): Boolean = coroutineScope { exportVideoEdit(edit, width, height, longEdge, uri, app, outFile, ScreenContent(onProgress)) }

/** Re-encodes [source] (a path or content uri) at [width] x [height] into [outFile]; true when it worked. */
suspend fun transcodeVideo(
    source: String, width: Int, height: Int, app: Application, longEdge: Int, outFile: File,
    onProgress: (Float) -> Unit,
): Boolean = coroutineScope { exportVideo(source, width, height, app, longEdge, outFile, ScreenContent(onProgress)) }
