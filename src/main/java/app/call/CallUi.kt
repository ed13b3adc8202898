package app.call

/** Снимок состояния звонка для UI. */
data class CallUi(
    val id: String,
    val nick: String,
    val title: String,
    val video: Boolean,
    val incoming: Boolean,
    val phase: CallPhase,
    val since: Long,
    val mic: Boolean,
    val camera: Boolean,
    val screen: Boolean,
    val speaker: Boolean,
    val theirCamera: Boolean,
    val theirScreen: Boolean,
    val theirMic: Boolean,
    val note: String,
) {
    val callId: String get() = id

    /**
     * Starts a call in Ringing with since zero, mic and their mic on, screen sharing off and an
     * empty note.
     */
    constructor(id: String, nick: String, title: String, video: Boolean, incoming: Boolean,
                cam: Boolean = false, speaker: Boolean = false) :
        this(id, nick, title, video, incoming, CallPhase.Ringing, 0L, true, cam, false,
            speaker, false, false, true, "")
}
