package com.fenterio.app.data.send

import com.fenterio.app.data.remote.ReplyView
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** One outgoing message; the transient fields are never persisted. */
@Serializable
data class Outgoing(
    val id: Long,
    val peer: String,
    val body: String = "",
    val replyTo: Long = 0L,
    val reply: ReplyView? = null,
    val kind: String = "",
    val local: String = "",
    val thumb: String = "",
    val name: String = "",
    val type: String = "",
    val w: Int = 0,
    val h: Int = 0,
    val dur: Int = 0,
    val size: Long = 0L,
    val at: Long = 0L,
    val upload: String = "",
    val media: String = "",
    val sentAs: Long = 0L,
    val dead: Boolean = false,
    val compress: Boolean = false,
    val edit: String = "",
    val quality: Int = 720,
    @Transient val compressing: Boolean = false,  // never persisted
    @Transient val failed: Boolean = false,       // never persisted
    @Transient val progress: Float = -1f,         // never persisted, -1 by default
)
