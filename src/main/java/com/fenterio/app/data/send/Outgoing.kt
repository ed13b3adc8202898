package com.fenterio.app.data.send

import com.fenterio.app.data.remote.ReplyView
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** One outgoing message; the transient fields are never persisted. */
@Serializable
data class Outgoing(
    val id: Long,
    val peer: String,
    val body: String = "",
    val replyTo: Long = 0L,
    val reply: ReplyView? = null,
    val kind: String = "",
    @SerialName("local") val source: String = "",
    @SerialName("thumb") val thumbPath: String = "",
    @SerialName("name") val fileName: String = "",
    @SerialName("type") val mime: String = "",
    @SerialName("w") val width: Int = 0,
    @SerialName("h") val height: Int = 0,
    @SerialName("dur") val durationMs: Int = 0,
    val size: Long = 0L,
    @SerialName("at") val sentAt: Long = 0L,
    @SerialName("upload") val uploadId: String = "",
    @SerialName("media") val mediaId: String = "",
    val sentAs: Long = 0L,
    val dead: Boolean = false,
    val compress: Boolean = false,
    @SerialName("edit") val edits: String = "",
    @SerialName("quality") val longEdge: Int = 720,
    @Transient val processing: Boolean = false,  // never persisted
    @Transient val failed: Boolean = false,       // never persisted
    @Transient val uploadProgress: Float = -1f,         // never persisted, -1 by default
) {
    /**
     * The entry as the chat view model builds it (its names): a local id, the conversation, the
     * reply and the creation time; media fields as the photo and video builders pass them.
     */
    constructor(
        localId: Long, conversationId: String, body: String = "", replyToId: Long = 0L,
        replyView: ReplyView? = null, kind: String = "", localFile: String = "", thumbFile: String = "",
        fileName: String = "", mime: String = "", w: Int = 0, h: Int = 0, durationMs: Int = 0,
        sizeBytes: Long = 0L, createdAt: Long = 0L,
    ) : this(
        id = localId, peer = conversationId, body = body, replyTo = replyToId, reply = replyView,
        kind = kind, source = localFile, thumbPath = thumbFile, fileName = fileName, mime = mime,
        width = w, height = h, durationMs = durationMs, size = sizeBytes, sentAt = createdAt,
    )

    /** The view model's names for id, peer and "the server has it". */
    val localId: Long get() = id
    val conversationId: String get() = peer
    val isDelivered: Boolean get() = sentAs != 0L
}
