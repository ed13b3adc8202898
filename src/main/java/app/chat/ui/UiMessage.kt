package app.chat.ui

import com.fenterio.app.data.remote.ReactionView
import com.fenterio.app.data.remote.ReplyView

/**
 * One message row of the chat screen: a server message (from MsgView) or an outbox entry (from
 * Outgoing). The parameters keep MsgView's order with the outbox fields in between; key and own
 * default to messageId and mine when the message is built, and copy() keeps their current values,
 * so changing messageId or mine alone leaves them unchanged.
 *
 * Callers read the same fields under several names; the extra names below the constructor point at
 * these fields. Fields Java reads directly are @JvmField.
 */
data class UiMessage(
    @JvmField val messageId: Long,
    @JvmField val body: String,
    @JvmField val mine: Boolean,
    val timestamp: Long,
    val read: Boolean = false,
    val pending: Boolean = false,
    @JvmField val failed: Boolean = false,
    val edited: Boolean = false,
    @JvmField val pinned: Boolean = false,
    val kind: String = "",
    val media: String = "",
    val width: Int = 0,
    val height: Int = 0,
    val forward: String = "",
    val reply: ReplyView? = null,
    @JvmField val reactions: List<ReactionView> = emptyList(),
    val local: String = "",
    val thumb: String = "",
    val duration: Int = 0,
    val size: Long = 0,
    val progress: Float = -1f,
    @JvmField val expired: Boolean = false,
    val compressing: Boolean = false,
    val forwardNick: String = "",
    val name: String = "",
    @JvmField val from: String = "",
    val fromTitle: String = "",
    @JvmField val sentAs: Long = 0,
    val key: Long = messageId,
    val post: Boolean = false,
    val viewCount: Int = 0,
    val thread: Long = 0L,
    val comments: Int = 0,
    @JvmField val own: Boolean = mine,
) {
    /**
     * The constructor as the compiled callers call it (ContentLambda's preview samples,
     * OutgoingFilter): every parameter but own, then two masks. A set bit n of [mask0] (n of
     * [mask1] for n - 32) takes the default of parameter n instead of the value passed.
     */
    constructor(
        messageId: Long, body: String, mine: Boolean, timestamp: Long, read: Boolean,
        pending: Boolean, failed: Boolean, edited: Boolean, pinned: Boolean, kind: String?,
        media: String?, width: Int, height: Int, forward: String?, reply: ReplyView?,
        reactions: List<ReactionView>?, local: String?, thumb: String?, duration: Int, size: Long,
        progress: Float, expired: Boolean, compressing: Boolean, forwardNick: String?, name: String?,
        from: String?, fromTitle: String?, sentAs: Long, key: Long, post: Boolean,
        viewCount: Int, thread: Long, comments: Int, mask0: Int, mask1: Int,
    ) : this(
        messageId, body, mine, timestamp,
        pick(mask0, 4, read, false),
        pick(mask0, 5, pending, false),
        pick(mask0, 6, failed, false),
        pick(mask0, 7, edited, false),
        pick(mask0, 8, pinned, false),
        pick(mask0, 9, kind, "") ?: "",
        pick(mask0, 10, media, "") ?: "",
        pick(mask0, 11, width, 0),
        pick(mask0, 12, height, 0),
        pick(mask0, 13, forward, "") ?: "",
        pick(mask0, 14, reply, null),
        pick(mask0, 15, reactions, emptyList()) ?: emptyList(),
        pick(mask0, 16, local, "") ?: "",
        pick(mask0, 17, thumb, "") ?: "",
        pick(mask0, 18, duration, 0),
        pick(mask0, 19, size, 0L),
        pick(mask0, 20, progress, -1f),
        pick(mask0, 21, expired, false),
        pick(mask0, 22, compressing, false),
        pick(mask0, 23, forwardNick, "") ?: "",
        pick(mask0, 24, name, "") ?: "",
        pick(mask0, 25, from, "") ?: "",
        pick(mask0, 26, fromTitle, "") ?: "",
        pick(mask0, 27, sentAs, 0L),
        pick(mask0, 28, key, messageId),
        pick(mask0, 29, post, false),
        pick(mask0, 30, viewCount, 0),
        pick(mask0, 31, thread, 0L),
        pick(mask1, 0, comments, 0),
        // own is never passed: it follows mine.
        mine,
    )

    // Names the callers use for the fields above.
    val id: Long get() = messageId
    val clientId: Long get() = key
    val serverMessageId: Long get() = key

    val isOutgoing: Boolean get() = mine
    val outgoing: Boolean get() = mine
    val isMine: Boolean get() = mine
    val isOwn: Boolean get() = own

    @JvmField val text: String = body
    val displayText: String get() = body

    val type: String get() = kind
    val attachment: String get() = kind

    val photo: String get() = media
    val mediaUrl: String get() = media
    val w: Int get() = width
    val h: Int get() = height
    val mediaWidth: Int get() = width
    val mediaHeight: Int get() = height
    val dur: Int get() = duration
    val durationMs: Long get() = duration.toLong()
    val localPath: String get() = local
    val localUri: String get() = local

    val isPending: Boolean get() = pending
    val isFailed: Boolean get() = failed
    val isEdited: Boolean get() = edited
    val isPinned: Boolean get() = pinned
    /** The delivery status shown beside the time: read by the peer. */
    val status: Boolean get() = read

    val replyPreview: ReplyView? get() = reply
    val replyTo: ReplyView? get() = reply

    /** The shown "forwarded from" name; forwardNick is the nick its link opens. */
    @JvmField val forwardedFrom: String = forward
    val forwardedFromName: String get() = forward
    val forwardedFromId: String get() = forwardNick

    val senderName: String get() = fromTitle
    val authorName: String get() = fromTitle
    val senderNick: String get() = from

    /** The per-kind detail text: a file's name, a call's "kind:outcome", a service message's mentions. */
    val extra: String get() = name

    val views: Int get() = viewCount
    val isChannelPost: Boolean get() = post
    val commentsThreadId: Long get() = thread
    val commentCount: Int get() = comments

    // The explicit size, and if there is none, w for files, else 0.
    val sizeBytes: Long get() = size.takeIf { it > 0 } ?: if (isFile) width.toLong() else 0L

    /**
     * kind is compared exactly, so an empty or differently cased kind matches none of these
     * checks.
     */
    val isFile: Boolean get() = kind == "file"
    val hasFile: Boolean get() = isFile
    val isPhoto: Boolean get() = kind == "photo"
    val isVideo: Boolean get() = kind == "video"

    private companion object {
        fun <T> pick(mask: Int, bit: Int, given: T, default: T): T =
            if (mask and (1 shl bit) != 0) default else given
    }
}

/** The same model under the name the media and reaction rows use. */
typealias ChatItem = UiMessage

// Call forms some callers use for the properties above.
fun UiMessage.isVideo(): Boolean = isVideo
fun UiMessage.getSize(): Long = size

/** copy(mine = ...) for Java callers (MessageListMerger), which cannot call copy's defaults. */
fun UiMessage.copyMine(mine: Boolean): UiMessage = copy(mine = mine)

/** A reaction the signed-in user gave, under the name the reaction picker reads. */
val ReactionView.byMe: Boolean get() = mine
