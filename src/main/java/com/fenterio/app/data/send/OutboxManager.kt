/*
 * Keeps a persisted queue of outgoing chat messages and sends them in the background on two
 * independent lanes, one for text-only items and one for items with an attachment. Each lane takes
 * the first unsent, live item of its kind, uploads any media (re-encoding video first when asked),
 * posts the message, then marks and removes the item. Queue edits go through queueFlow, and most
 * are followed by a conflated signal that rewrites outbox.json with the whole list. Lanes sleep on
 * conflated wake channels fed by add, the public triggers and new default networks. Failures retry
 * with doubling backoff, while most 4xx responses mark an item dead.
 */
package com.fenterio.app.data.send

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import android.os.ParcelFileDescriptor
import app.session.AppHolder
import app.chat.ConversationRepository
import com.fenterio.app.data.remote.ApiClient
import com.fenterio.app.data.remote.MsgView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.media.actions.VideoEdit
import media.exportEdited
import media.targetBitrate
import media.transcodeVideo
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream

class OutboxManager(
    private val app: Application,
    private val remoteApi: ApiClient,
    private val auth: AppHolder,
    private val notifier: ConversationRepository,
) {
    /**
     * ignoreUnknownKeys lets the saved file still decode when stored items carry fields that
     * Outgoing does not declare.
     */
    private val json = Json { ignoreUnknownKeys = true }
    private val outboxFile = File(app.filesDir, "outbox.json")
    /**
     * Holds copied picks and re-encoded videos; releaseOutgoing deletes only paths under this
     * directory.
     */
    val outboxDir = File(app.filesDir, "outbox").apply { mkdirs() }
    /**
     * With a SupervisorJob, a failure in one launched coroutine does not cancel the lanes or the
     * file writer.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // Signals that the queue changed and should be written to disk.
    private val pendingSignal = Channel<Unit>(Channel.CONFLATED)

    /**
     * Restored at construction: items with a nonzero sentAs were already sent and are dropped, and
     * a missing or unreadable file gives an empty queue.
     */
    val queueFlow = MutableStateFlow<List<Outgoing>>(
        runCatching {
            json.decodeFromString<List<Outgoing>>(outboxFile.readText())
                .filter { it.sentAs == 0L }
        }.getOrDefault(emptyList()),
    )

    val items: StateFlow<List<Outgoing>> = queueFlow.asStateFlow()

    /**
     * Conflated, so any number of wake-ups sent before a lane receives collapse into one and
     * trySend does not suspend.
     */
    private val textWake = Channel<Unit>(Channel.CONFLATED)
    private val mediaWake = Channel<Unit>(Channel.CONFLATED)

    /** The queue as the chat view model edits it, and its wake-ups of the text and media lanes. */
    val queue: MutableStateFlow<List<Outgoing>> get() = queueFlow
    val sendTrigger = Wake(textWake)
    val uploadTrigger = Wake(mediaWake)

    /**
     * Wake adapts a lane channel to a tryEmit call, which reports false when trySend fails.
     */
    class Wake(private val lane: Channel<Unit>) {
        fun tryEmit(value: Unit): Boolean = lane.trySend(value).isSuccess
    }

    init {
        scope.launch {
            // Each signal writes the current whole queue, so a burst of changes collapsed into one
            // signal still saves the latest state; write errors are ignored.
            for (ignored in pendingSignal) {
                runCatching { outboxFile.writeText(json.encodeToString(queueFlow.value)) }
            }
        }
        scope.launch { processQueue(false, textWake) }
        scope.launch { processQueue(true, mediaWake) }
        // If registering the callback throws, construction still completes and the lanes are woken
        // only by add and the triggers.
        runCatching {
            app.getSystemService(ConnectivityManager::class.java)?.registerDefaultNetworkCallback(
                object : ConnectivityManager.NetworkCallback() {
                    // A new network wakes both lanes, so an item waiting out its backoff retries
                    // at once.
                    override fun onAvailable(network: Network) {
                        textWake.trySend(Unit)
                        mediaWake.trySend(Unit)
                    }
                },
            )
        }
    }

    /**
     * Sends queued items one at a time; [media] selects the items that carry an attachment.
     * Waits on [wake] while idle and backs off between retryable failures.
     */
    private suspend fun processQueue(media: Boolean, wake: Channel<Unit>) {
        // Starts at one second and is reset after every successful send.
        var backoff = 1000L
        while (true) {
            // The media lane takes items with a non-empty kind. A failed item stays first, so
            // later items of the same lane wait until it succeeds or is marked dead.
            val item = queueFlow.value.firstOrNull {
                it.sentAs == 0L && !it.dead && it.kind.isNotEmpty() == media
            }
            if (item == null) {
                wake.receive()
                continue
            }
            val result = runCatching { sendMessage(item) }
            val error = result.exceptionOrNull()
            if (error == null) {
                val view = result.getOrThrow()
                // The item is first marked with the server's id and time so observers see it as
                // sent before it disappears.
                queueFlow.update { list ->
                    list.map {
                        if (it.id == item.id) {
                            it.copy(sentAt = view.timestamp, sentAs = view.id, failed = false, uploadProgress = -1f)
                        } else {
                            it
                        }
                    }
                }
                notifyChanged()
                // The snapshot holds the pre-send source; if sendMessage replaced it with a
                // re-encoded file, the next line releases the current entry too, so both are
                // cleaned up.
                releaseOutgoing(item)
                queueFlow.value.firstOrNull { it.id == item.id && it.source != item.source }?.let { releaseOutgoing(it) }
                // Removal runs separately while the lane moves on; the nonzero sentAs already
                // keeps the lane from picking the item again.
                scope.launch {
                    queueFlow.update { list -> list.filterNot { it.id == item.id } }
                    notifyChanged()
                }
                backoff = 1000L
                continue
            }
            // The status comes from an error message such as "HTTP 413 ...", giving 413; any other
            // error gives null and is retried.
            val status = Regex("^HTTP (\\d{3})").find(error.message ?: "")?.groupValues?.get(1)?.toIntOrNull()
            // Client errors other than these are permanent, so the item is given up.
            if (status != null && status in 400..499 && status !in setOf(401, 404, 408, 409, 429)) {
                // Dead items stay in the queue for the user to see but are skipped by lane
                // selection; for example 413 lands here while 429 retries.
                queueFlow.update { list ->
                    list.map {
                        if (it.id == item.id) it.copy(dead = true, failed = true, uploadProgress = -1f) else it
                    }
                }
                notifyChanged()
                continue
            }
            // This change is not signalled to the writer, so the file picks it up with the next
            // signalled change.
            queueFlow.update { list ->
                list.map { if (it.id == item.id) it.copy(failed = true) else it }
            }
            // Waits up to the backoff but returns early on a wake-up; delays run 1, 2, 4, 8, 16,
            // 30, 30 seconds.
            withTimeoutOrNull(backoff) { wake.receive() }
            backoff = (backoff * 2).coerceAtMost(30_000L)
        }
    }

    /**
     * Appends at the end, saves, and wakes both lanes; only the lane matching the item's kind will
     * pick it.
     */
    fun add(item: Outgoing) {
        queueFlow.update { it + item }
        notifyChanged()
        textWake.trySend(Unit)
        mediaWake.trySend(Unit)
    }

    /**
     * Resumes a known upload at the offset the server reports; an empty uploadId or a negative
     * offset starts a new upload.
     */
    private suspend fun uploadChunked(token: String, item: Outgoing): String {
        var uploadId = item.uploadId
        var offset = if (uploadId.isEmpty()) -1L else remoteApi.uploadOffset(token, uploadId).getOrThrow()
        if (offset < 0L) {
            val thumbData = item.thumbPath.takeIf { it.isNotEmpty() }?.let { path ->
                runCatching { File(path).readBytes() }.getOrNull()
            }
            val started = remoteApi.startUpload(
                token,
                item.size,
                item.fileName,
                item.kind == "video",
                item.width,
                item.height,
                item.durationMs,
                thumbData,
            )
            // Without resumable uploads on the server, small files go up in one request.
            if ((started.exceptionOrNull()?.message ?: "").startsWith("HTTP 404") && item.size <= 20_971_520L) {
                return uploadStream(token, item)
            }
            uploadId = started.getOrThrow()
            // Saving the uploadId before any chunk lets a later attempt, even after a restart,
            // resume through uploadOffset.
            updateOutgoing(item.id) { it.copy(uploadId = uploadId) }
            offset = 0L
        }
        // Shared with updateProgress across callbacks so the queue is touched only when the whole
        // percent changes.
        val lastPct = intArrayOf(-1)
        var stream = openStream(item, offset)
        // With 8 MiB chunks a 20,000,000-byte file goes up as 8,388,608, 8,388,608 and 3,222,784
        // bytes.
        val chunkSize = 8_388_608L
        try {
            while (offset < item.size) {
                // Removing the item from the queue stops its upload at the next chunk boundary.
                if (!queueFlow.value.any { it.id == item.id }) throw IllegalStateException("cancelled")
                val length = minOf(chunkSize, item.size - offset).toInt()
                val from = offset
                val next = remoteApi.uploadChunk(token, uploadId, offset, length, stream) { sent ->
                    updateProgress(item.id, from + sent, item.size, lastPct)
                }.getOrThrow()
                // A negative offset means the server dropped the upload; clearing uploadId makes
                // the retry start a new one.
                if (next < 0L) {
                    updateOutgoing(item.id) { it.copy(uploadId = "") }
                    throw IllegalStateException("upload lost")
                }
                // The server kept a different amount than was sent: continue from its offset.
                if (next != offset + length) {
                    stream.close()
                    stream = openStream(item, next)
                }
                offset = next
            }
        } catch (e: Throwable) {
            runCatching { stream.close() }
            throw e
        }
        runCatching { stream.close() }
        // The long edge is sent only for video; other kinds pass -1.
        return remoteApi.finishUpload(token, uploadId, if (item.kind == "video") item.longEdge else -1).getOrThrow()
    }

    private suspend fun sendMessage(item: Outgoing): MsgView {
        // An empty token throws an error with no HTTP status, so the lane retries it with backoff.
        val token = auth.store.first().value
        if (token.isEmpty()) throw IllegalStateException("signed out")
        var mediaId = item.mediaId
        // Video is re-encoded only before any upload or media id exists, so a retry never replaces
        // bytes mid-upload.
        val prepared = if (item.kind == "video" && item.compress && item.uploadId.isEmpty() && mediaId.isEmpty()) {
            prepareVideo(item)
        } else {
            item
        }
        if (prepared.kind.isNotEmpty() && mediaId.isEmpty()) {
            // Files and videos use the resumable path; every other kind goes up in a single
            // request.
            mediaId = if (prepared.kind == "file" || prepared.kind == "video") {
                uploadChunked(token, prepared)
            } else {
                uploadFile(token, prepared)
            }
            // Storing the media id lets a retry after a failed send skip the upload.
            updateOutgoing(item.id) { it.copy(mediaId = mediaId) }
        }
        val view = remoteApi.sendMessage(token, item.peer, item.body, item.replyTo, mediaId).getOrThrow()
        notifier.notifyListChanged()
        notifier.notifyDetailChanged()
        return view
    }

    private suspend fun compressVideo(item: Outgoing, edit: VideoEdit): Outgoing {
        // The output is named by item id, so a repeated attempt writes over the same file.
        val outFile = File(outboxDir, "video" + item.id + ".mp4")
        queueFlow.update { list ->
            list.map {
                if (it.id == item.id) it.copy(processing = true, failed = false, uploadProgress = 0f) else it
            }
        }
        val source = if (item.source.startsWith("content:")) {
            Uri.parse(item.source)
        } else {
            Uri.fromFile(File(item.source))
        }
        // exportEdited runs on the main dispatcher, and its progress reports update the item's
        // uploadProgress.
        val ok = withContext(Dispatchers.Main) {
            exportEdited(edit, item.width, item.height, item.longEdge, source, app, outFile) { progress ->
                updateOutgoing(item.id) { it.copy(uploadProgress = progress) }
            }
        }
        // Only a non-empty output replaces the source, and the original content grant is then
        // released.
        val result = if (ok && outFile.length() > 0L) {
            if (item.source.startsWith("content:")) {
                runCatching {
                    app.contentResolver.releasePersistableUriPermission(source, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
            }
            // A long edge of 0 is treated as a 4096 limit.
            val (width, height) = edit.computeOutputSize(
                item.width,
                item.height,
                if (item.longEdge == 0) 4096 else item.longEdge,
            )
            // endMs of zero or less means the clip's end; for example end 10000, start 2000, speed
            // 2.0 gives 4000 ms.
            val end = if (edit.endMs <= 0L) item.durationMs.toLong() else edit.endMs
            val duration = ((end - edit.startMs) / edit.speed).toInt().coerceAtLeast(0)
            item.copy(
                source = outFile.path,
                fileName = item.fileName.substringBeforeLast('.') + ".mp4",
                mime = "video/mp4",
                width = width,
                height = height,
                durationMs = duration,
                size = outFile.length(),
                compress = false,
                edits = "",
            )
        } else {
            // On failure the original is sent unedited; clearing compress and edits stops another
            // attempt.
            outFile.delete()
            item.copy(compress = false, edits = "")
        }
        updateOutgoing(item.id) { result }
        return result
    }

    /**
     * Files outside outboxDir are never deleted; a content source also loses its read grant.
     */
    private fun releaseOutgoing(item: Outgoing) {
        listOf(item.source, item.thumbPath)
            .filter { it.startsWith(outboxDir.path) }
            .forEach { File(it).delete() }
        if (item.source.startsWith("content:")) {
            runCatching {
                app.contentResolver.releasePersistableUriPermission(
                    Uri.parse(item.source),
                    Intent.FLAG_GRANT_READ_URI_PERMISSION,
                )
            }
        }
    }

    /** Keeps the content uri when a persistable grant is possible, otherwise copies it into the outbox. */
    fun copyUriToFile(uri: Uri, suffix: Long): String {
        // A failed grant falls back to copying into pick-suffix, and a null input stream from the
        // provider throws.
        val granted = runCatching {
            app.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        if (granted.isSuccess) return uri.toString()
        val dest = File(outboxDir, "pick-$suffix")
        val input = app.contentResolver.openInputStream(uri) ?: throw IllegalStateException("unreadable")
        input.use { source ->
            FileOutputStream(dest).use { source.copyTo(it) }
        }
        return dest.path
    }

    /**
     * Used only when the server rejects resumable uploads; it sends from the start with a generic
     * mime type.
     */
    private suspend fun uploadStream(token: String, item: Outgoing): String {
        val lastPct = intArrayOf(-1)
        return openStream(item, 0L).use { stream ->
            remoteApi.uploadFile(token, stream, item.size, "application/octet-stream", item.fileName) { sent ->
                updateProgress(item.id, sent, item.size, lastPct)
            }.getOrThrow()
        }
    }

    /**
     * Reopens the source at byte skip, so a resumed upload sends exactly what the server lacks.
     */
    private fun openStream(item: Outgoing, skip: Long): InputStream {
        val stream = if (item.source.startsWith("content:")) {
            val descriptor = app.contentResolver.openFileDescriptor(Uri.parse(item.source), "r")
            if (descriptor != null) {
                ParcelFileDescriptor.AutoCloseInputStream(descriptor)
            } else {
                app.contentResolver.openInputStream(Uri.parse(item.source))
                    ?: throw IllegalStateException("unreadable")
            }
        } else {
            FileInputStream(File(item.source))
        }
        var amount = skip
        if (amount > 0L) {
            // AutoCloseInputStream extends FileInputStream, so content descriptors also get direct
            // channel positioning.
            val positioned = (stream as? FileInputStream)?.let { file ->
                runCatching { file.channel.position(amount) }.isSuccess
            } ?: false
            if (!positioned) {
                // Generic streams skip in a loop; a skip returning zero means the source ended
                // before the offset, so the stream is closed and an error thrown.
                while (amount > 0L) {
                    val got = stream.skip(amount)
                    if (got <= 0L) {
                        stream.close()
                        throw IllegalStateException("source shorter than before")
                    }
                    amount -= got
                }
            }
        }
        return stream
    }

    /**
     * Changes only the entry with this id, does nothing if it was removed, and always signals the
     * writer.
     */
    private fun updateOutgoing(id: Long, change: (Outgoing) -> Outgoing) {
        queueFlow.update { list -> list.map { if (it.id == id) change(it) else it } }
        notifyChanged()
    }

    internal fun updateProgress(
        id: Long,
        progress: Long,
        total: Long,
        lastPct: IntArray,
    ) {
        // Integer percent with the total clamped to at least 1; for example 3,000,000 of 8,000,000
        // gives 37, stored as 0.37.
        val pct = (100 * progress / total.coerceAtLeast(1L)).toInt().coerceIn(0, 100)
        if (pct == lastPct[0]) return
        lastPct[0] = pct
        // Progress changes are not signalled, so the file is not rewritten for every percent.
        queueFlow.update { list ->
            list.map { item ->
                if (item.id == id) item.copy(failed = false, uploadProgress = pct / 100f) else item
            }
        }
    }

    fun notifyChanged() {
        pendingSignal.trySend(Unit)
    }

    /**
     * Sizes from the file itself, falls back to a generic mime type and sends an empty file name.
     */
    private suspend fun uploadFile(token: String, item: Outgoing): String {
        val file = File(item.source)
        val lastPct = intArrayOf(-1)
        return FileInputStream(file).use { stream ->
            remoteApi.uploadFile(
                token,
                stream,
                file.length(),
                item.mime.ifEmpty { "application/octet-stream" },
                "",
            ) { sent -> updateProgress(item.id, sent, file.length(), lastPct) }.getOrThrow()
        }
    }

    private suspend fun prepareVideo(item: Outgoing): Outgoing {
        // edits holds ten comma-separated values; any missing or malformed value gives null and
        // falls through to plain size reduction.
        val edit = runCatching {
            val parts = item.edits.split(",")
            VideoEdit(
                parts[0].toLong(),
                parts[1].toLong(),
                parts[2].toFloat(),
                parts[3].toInt(),
                parts[4] == "1",
                floatArrayOf(parts[5].toFloat(), parts[6].toFloat(), parts[7].toFloat(), parts[8].toFloat()),
                parts[9] == "1",
            )
        }.getOrNull()
        if (edit != null) {
            return compressVideo(item, edit)
        }
        // Scale down when the short side exceeds the limit or the bitrate is well above the target.
        val target: Pair<Int, Int>? = run {
            // Without dimensions or a long edge limit the video is uploaded unchanged.
            if (item.width <= 0 || item.height <= 0 || item.longEdge == 0) return@run null
            val shortSide = minOf(item.width, item.height)
            // Bits per second from bytes and milliseconds: 30,000,000 bytes over 60,000 ms gives
            // 4,000,000; re-encoding starts above 1.2 times the target.
            val bitrate = if (item.durationMs > 0) item.size * 8000 / item.durationMs else Long.MAX_VALUE
            if (shortSide > item.longEdge || bitrate > targetBitrate(item.longEdge) * 6 / 5) {
                val scale = if (shortSide > item.longEdge) item.longEdge.toFloat() / shortSide else 1.0f
                // Scales the short side to the limit and rounds each side down to even; 1920x1080
                // with limit 720 becomes 1280x720.
                Pair((item.width * scale).toInt() / 2 * 2, (item.height * scale).toInt() / 2 * 2)
            } else {
                null
            }
        }
        val outFile = File(outboxDir, "video" + item.id + ".mp4")
        val ok = if (target == null) {
            false
        } else {
            queueFlow.update { list ->
                list.map {
                    if (it.id == item.id) it.copy(processing = true, failed = false, uploadProgress = 0f) else it
                }
            }
            withContext(Dispatchers.Main) {
                transcodeVideo(item.source, target.first, target.second, app, item.longEdge, outFile) { progress ->
                    updateOutgoing(item.id) { it.copy(uploadProgress = progress) }
                }
            }
        }
        // The output is kept only if it is non-empty and smaller than the original; otherwise the
        // original is sent.
        val result = if (ok && outFile.length() in 1L until item.size) {
            if (item.source.startsWith("content:")) {
                runCatching {
                    app.contentResolver.releasePersistableUriPermission(
                        Uri.parse(item.source),
                        Intent.FLAG_GRANT_READ_URI_PERMISSION,
                    )
                }
            }
            // target is non-null here because ok is true only when a transcode ran.
            val (width, height) = target!!
            item.copy(
                source = outFile.path,
                fileName = item.fileName.substringBeforeLast('.') + ".mp4",
                mime = "video/mp4",
                width = width,
                height = height,
                size = outFile.length(),
                compress = false,
            )
        } else {
            outFile.delete()
            item.copy(compress = false)
        }
        updateOutgoing(item.id) { result }
        return result
    }
}
