package com.fenterio.app.data.remote

import kotlinx.serialization.Serializable

/** Group details as decoded from the remote API. */
@Serializable
data class GroupView(
    val id: String,
    val title: String = "",
    val about: String = "",
    val mine: Boolean = false,
    val avatar: Boolean = false,
    val members: List<MemberView> = emptyList(),
    val rights: Int = 0,
    val invite: String = "",
    val perms: Int = 3,
    val canInfo: Boolean = false,
    val canText: Boolean = true,
    val canMedia: Boolean = true,
    val banned: List<BannedView> = emptyList(),
    val channel: Boolean = false,
    val slug: String = "",
    val link: String = "",
    val count: Int = 0,
    val joined: Boolean = true,
    val discussion: String = "",
    val discussionTitle: String = "",
)
