/*
 * Holds one message as shown in the remote data layer, as a kotlinx serialization model whose
 * defaulted properties may be absent from decoded input, so only id, body, mine and timestamp are
 * required.
 */
package com.fenterio.app.data.remote

import kotlinx.serialization.Serializable

/**
 * The secondary constructor also fixes mine and read to false, so a call with id 5, timestamp 100,
 * width 640 and height 480 gives an unread, not-own message with w 640 and h 480.
 */
@Serializable
data class MsgView(
    @JvmField val id: Long, val body: String, val mine: Boolean, val timestamp: Long,
    val read: Boolean = false,
    val edited: Boolean = false,
    val pinned: Boolean = false,
    val kind: String = "",
    val media: String = "",
    val w: Int = 0, val h: Int = 0,
    val forward: String = "",
    val reply: ReplyView? = null,
    val reactions: List<ReactionView> = emptyList(),
    val name: String = "",
    val from: String = "",
    val fromTitle: String = "",
    val dur: Int = 0,
    val size: Long = 0,
    val expired: Boolean = false,
    val forwardNick: String = "",
    val post: Boolean = false,
    val views: Int = 0,
    val thread: Long = 0,
    val comments: Int = 0
) {
    // Body-less "photo" message carrying only the media and its dimensions.
    constructor(id: Long, timestamp: Long, media: String, width: Int, height: Int) :
        this(id, "", false, timestamp, false, kind = "photo", media = media, w = width, h = height)
}
