/*
 * Serializable rank permissions, where a payload missing animatedAvatar decodes as false.
 */
package com.fenterio.app.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class RankPerms(
    val animatedAvatar: Boolean = false,
)
