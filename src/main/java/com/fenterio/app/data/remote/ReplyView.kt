/*
 * Reply record for kotlinx.serialization; every field except id has a default, so JSON may omit
 * it.
 */
package com.fenterio.app.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class ReplyView(
    val id: Long,
    val mine: Boolean = false,
    val body: String = "",
    val kind: String = "",
    val gone: Boolean = false,
    val fromTitle: String = "",
)
