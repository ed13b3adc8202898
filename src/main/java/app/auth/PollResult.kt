package app.auth

/** A login code from the server and the time it expires, in epoch milliseconds. */
data class LoginCode(val code: String, val expiresAt: Long)

/** The state of a login code as polled from the server. */
sealed interface PollResult

/** Approved: the session token for nick. */
data class PollSuccess(val nick: String, val token: String) : PollResult

/** Not answered yet. */
data object PollPending : PollResult

/** Rejected on another device. */
data object PollDenied : PollResult

/** The code ran out of time. */
data object PollExpired : PollResult
