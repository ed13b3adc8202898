/*
 * Serializable record where only id and with are required; other fields default when absent.
 */
package com.fenterio.app.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class FoundView(
    val id: Long,
    val with: String,
    val title: String = "",
    val body: String = "",
    val mine: Boolean = false,
    val timestamp: Long = 0,
)
