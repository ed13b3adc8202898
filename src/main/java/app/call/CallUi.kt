/*
 * Immutable snapshot of one call for the UI, changed by copying, as the connection-state handler
 * does for phase and since.
 */
package app.call

/** Снимок состояния звонка для UI. */
data class CallUi(
    @JvmField val id: String,
    @JvmField val nick: String,
    @JvmField val title: String,
    @JvmField val video: Boolean,
    @JvmField val incoming: Boolean,
    @JvmField val phase: CallPhase,
    @JvmField val since: Long,
    @JvmField val mic: Boolean,
    @JvmField val camera: Boolean,
    @JvmField val screen: Boolean,
    @JvmField val speaker: Boolean,
    @JvmField val theirCamera: Boolean,
    @JvmField val theirScreen: Boolean,
    @JvmField val theirMic: Boolean,
    @JvmField val note: String,
) {
    val callId: String get() = id

    /**
     * For a fresh call this sets phase to Ringing, since to 0, mic on, camera from cam, screen
     * off, remote camera and screen off, remote mic on, and the note empty.
     */
    constructor(id: String, nick: String, title: String, video: Boolean, incoming: Boolean,
                cam: Boolean = false, speaker: Boolean = false) :
        this(id, nick, title, video, incoming, CallPhase.Ringing, 0L, true, cam, false,
            speaker, false, false, true, "")
}
