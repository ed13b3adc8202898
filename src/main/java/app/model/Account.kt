package app.model

/** An account signed in on this device: its nick and its session token. */
data class Account(val nick: String, val token: String = "")
