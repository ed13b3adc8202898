/*
 * Serializable friend record where only nick is required.
 */
package com.fenterio.app.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class FriendView(
    val nick: String,
    val title: String = "",
    val online: Boolean = false,
    val lastSeen: Long = 0,
    val app: Boolean = false,
    val since: Long = 0,
) {
    /**
     * Getter-only, so kotlinx.serialization skips it; it always returns app.
     */
    val isApp: Boolean get() = app
}
