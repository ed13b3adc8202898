package util

/** The @-handle shown under a user's name: the nick trimmed and in lower case. */
fun handleOf(nick: String): String = nick.trim().lowercase()
