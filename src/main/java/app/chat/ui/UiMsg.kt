package app.chat.ui

import com.fenterio.app.data.remote.ReplyView

/**
 * key and own default to id and mine when the message is built; copy() keeps their current values,
 * so changing id or mine alone leaves them unchanged.
 */
data class UiMsg(
    val id: Long,
    val body: String,
    val mine: Boolean,
    val timestamp: Long,
    val read: Boolean = false,
    val pending: Boolean = false,
    val failed: Boolean = false,
    val edited: Boolean = false,
    val pinned: Boolean = false,
    val kind: String = "",
    val media: String = "",
    val w: Int = 0,
    val h: Int = 0,
    val forward: String = "",
    val reply: ReplyView? = null,
    val reactions: List<Any> = emptyList(),
    val local: String = "",
    val thumb: String = "",
    val dur: Int = 0,
    val size: Long = 0,
    val progress: Float = -1f,
    val expired: Boolean = false,
    val compressing: Boolean = false,
    val forwardNick: String = "",
    val name: String = "",
    val from: String = "",
    val fromTitle: String = "",
    val sentAs: Long = 0,
    val key: Long = id,
    val post: Boolean = false,
    val views: Int = 0,
    val thread: Long = 0L,
    val comments: Int = 0,
    val own: Boolean = mine,
) {
    // Явный размер, а если его нет — для файлов значение w, иначе 0.
    val sizeBytes: Long get() = size.takeIf { it > 0 } ?: if (isFile) w.toLong() else 0L

    /**
     * kind is compared exactly, so an empty or differently cased kind matches none of these
     * checks.
     */
    val isFile: Boolean get() = kind == "file"
    val isPhoto: Boolean get() = kind == "photo"
    val isVideo: Boolean get() = kind == "video"
}
