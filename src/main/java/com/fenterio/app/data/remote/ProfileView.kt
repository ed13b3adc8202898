package com.fenterio.app.data.remote

import kotlinx.serialization.Serializable

/**
 * Only nick is required; any other field missing from the payload takes its default.
 */
@Serializable
data class ProfileView(
    val nick: String,
    val bio: String = "",
    val video: Boolean = false,
    val name: String = "",
    val hideSeen: Boolean = false,
    val bot: Boolean = false,
    val verified: Boolean = false,
    // Null when the payload carries no game block.
    val game: GameCard? = null,
    val perms: RankPerms = RankPerms(),
    val canVerify: Boolean = false,
    val v: Long = 0,
    val online: Boolean = false,
    val lastSeen: Long = 0,
) {
    /** A supporter: the donation rank, which the profile carries as its animated avatar right. */
    val premium: Boolean get() = perms.animatedAvatar
}
