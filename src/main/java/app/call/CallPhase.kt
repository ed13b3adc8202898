package app.call

/** Where a call is: ringing, connecting media, talking, or just ended (shown briefly). */
enum class CallPhase { Ringing, Connecting, Active, Ended }

/** The call state as some files name it; it is the one [CallUi] snapshot. */
internal typealias CallState = CallUi

/**
 * Builds a fresh call snapshot in [phase] from the fields a new call knows; since is zero, the
 * screen share and every "their" flag are off except their mic, and the note is empty.
 */
internal fun CallInfo(
    callId: String,
    nick: String,
    title: String,
    video: Boolean,
    incoming: Boolean,
    mic: Boolean,
    camera: Boolean,
    phase: CallPhase,
): CallUi = CallUi(callId, nick, title, video, incoming, phase, 0L, mic, camera, false, false, false, false, true, "")
