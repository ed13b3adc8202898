package app.call

/** One STUN/TURN server for the peer connection, as the server hands it out with a call. */
internal data class IceServerConfig(
    val url: String,
    val username: String,
    val password: String,
)
