/*
 * Holds one conversation's state as an immutable, serializable value; only peer is required, and
 * every other field has a default, so decoding fills in any missing key with that default.
 */
package com.fenterio.app.data.remote

import kotlinx.serialization.Serializable

/**
 * The serialization plugin generates the serializer here; buttons relies on the library's built-in
 * Pair serializer, which encodes each entry as an object with first and second.
 */
@Serializable
data class Conversation(
    val peer: String,
    val online: Boolean = false,
    val lastSeen: Long = 0,
    val title: String = "",
    val messages: List<MsgView> = emptyList(),
    val typing: Boolean = false,
    val bot: Boolean = false,
    val firstUnread: Long = 0,
    val pinned: MsgView? = null,
    val blocked: Boolean = false,
    val blockedMe: Boolean = false,
    val rev: String = "",
    val same: Boolean = false,
    val group: Boolean = false,
    val members: Int = 0,
    val onlineCount: Int = 0,
    val typingWho: String = "",
    val verified: Boolean = false,
    val rights: Int = 0,
    val canText: Boolean = true,
    val canMedia: Boolean = true,
    val channel: Boolean = false,
    val joined: Boolean = true,
    val slug: String = "",
    val discussion: String = "",
    val buttons: List<Pair<String, String>> = emptyList(),
    val typed: Boolean = false,
    val participants: List<String> = emptyList(),
)
