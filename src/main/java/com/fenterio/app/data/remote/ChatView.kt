/*
 * Holds one chat row as a serializable value: its title, last message and update time, plus flags
 * and counts for presence, unread messages, pinning, muting, typing and the kind of chat.
 */
package com.fenterio.app.data.remote

import kotlinx.serialization.Serializable

/**
 * Only nick, title, last and updatedAt are required when decoding; every other property has a
 * default, so input lacking it still decodes, taking false, zero or an empty string.
 */
@Serializable
data class ChatView(
    val nick: String,
    val title: String,
    val last: String,
    val updatedAt: Long,
    val online: Boolean = false,
    val lastSeen: Long = 0,
    val unread: Int = 0,
    val lastMine: Boolean = false,
    val lastRead: Boolean = false,
    val lastKind: String = "",
    val pinned: Boolean = false,
    val muted: Boolean = false,
    val archived: Boolean = false,
    val typing: Boolean = false,
    val bot: Boolean = false,
    val group: Boolean = false,
    val members: Int = 0,
    val lastFrom: String = "",
    val typingWho: String = "",
    val verified: Boolean = false,
    val channel: Boolean = false,
    val official: Boolean = false,
)
