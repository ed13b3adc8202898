package com.fenterio.app.data.remote

import kotlinx.serialization.Serializable

/** A chat as seen through an invite link. */
@Serializable
data class InviteView(
    val id: String,
    val title: String = "",
    val about: String = "",
    val members: Int = 0,
    val avatar: Boolean = false,
    val `in`: Boolean = false,
    val channel: Boolean = false,
)
