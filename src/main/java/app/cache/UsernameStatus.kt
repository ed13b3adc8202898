package app.cache

/** Where the check of a channel's public link stands (see usernameCheck). */
enum class UsernameStatus {
    /** No link typed. */
    Empty,
    /** Not a well-formed link. */
    Bad,
    /** Free to take (or the channel's own). */
    Free,
    /** Waiting for the server's answer. */
    Checking,
    /** Held by another channel. */
    Taken,
}
