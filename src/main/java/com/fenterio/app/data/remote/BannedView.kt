/*
 * Serializable record pairing a nick with an optional title.
 */
package com.fenterio.app.data.remote

import kotlinx.serialization.Serializable

/**
 * A missing title key decodes to the empty-string default.
 */
@Serializable
data class BannedView(val nick: String, val title: String = "")
