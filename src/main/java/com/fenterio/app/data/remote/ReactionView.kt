/*
 * Serializable emoji reaction with a count; absent mine decodes false.
 */
package com.fenterio.app.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class ReactionView(
    val emoji: String,
    val count: Int,
    val mine: Boolean = false,
)
