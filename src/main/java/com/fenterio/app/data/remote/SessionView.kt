/*
 * Session record for kotlinx.serialization; missing fields other than id decode as empty, zero or
 * false.
 */
package com.fenterio.app.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class SessionView(
    val id: String,
    val device: String = "",
    val app: String = "",
    val os: String = "",
    val created: Long = 0,
    val lastUsed: Long = 0,
    val current: Boolean = false,
)
