package app.call

/**
 * Per-side options a CallSession can be built with. No caller sets any today: sessions are made
 * with null for both, and CallSession only keeps them.
 */
internal class PeerConfig(
    val video: Boolean = false,
)
