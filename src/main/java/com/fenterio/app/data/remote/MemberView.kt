package com.fenterio.app.data.remote

import kotlinx.serialization.Serializable

/** A chat member as returned by the server. */
@Serializable
data class MemberView(
    val nick: String,
    val title: String = "",
    val owner: Boolean = false,
    val online: Boolean = false,
    val lastSeen: Long = 0,
    val me: Boolean = false,
    val rights: Int = 0,
    val muted: Int = 0,
)
