package app.call

import app.drawing.LocaleStrings
import com.fenterio.app.MeowApp
import app.util.appContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import android.media.Ringtone
import org.webrtc.IceCandidate

// The call code of this package reaches CallManager's state and actions unqualified; these point
// at the one CallManager.

internal val callState: MutableStateFlow<CallUi?> get() = CallManager.callState
internal var currentSession: CallSession?
    get() = CallManager.currentSession
    set(value) { CallManager.currentSession = value }
internal val scope: CoroutineScope get() = CallManager.scope
internal var ringJob: Job?
    get() = CallManager.ringJob
    set(value) { CallManager.ringJob = value }
internal var ringtone: Ringtone?
    get() = CallManager.ringtone
    set(value) { CallManager.ringtone = value }
internal var iceServers: List<IceServerConfig>
    get() = CallManager.iceServers
    set(value) { CallManager.iceServers = value }

internal fun getEngine(): CallEngine = CallManager.getEngine()
internal fun engine(): CallEngine = CallManager.getEngine()
internal suspend fun awaitEngineTask(): String = CallManager.awaitEngineTask()
internal fun stopRinging() = CallManager.stopRinging()
internal fun flushPendingSignals() = CallManager.flushPendingSignals()

/** A string field of a server object; "" when absent, null or not a primitive. */
internal fun readString(obj: JsonObject, key: String): String =
    (obj[key] as? JsonPrimitive)?.contentOrNull.orEmpty()

@JvmName("readStringOf")
internal fun JsonObject.readString(key: String): String = readString(this, key)

/**
 * The "iceServers" list of a call start or accept reply, one entry per url. An entry is
 * {"urls": "..." or [...], "username", "credential"}; "url" and "password" are read too.
 */
internal fun parseIceServers(reply: JsonObject): List<IceServerConfig> =
    (reply["iceServers"] as? JsonArray).orEmpty().flatMap { entry ->
        val server = entry as? JsonObject ?: return@flatMap emptyList()
        val urls = when (val u = server["urls"] ?: server["url"]) {
            is JsonArray -> u.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }
            is JsonPrimitive -> listOfNotNull(u.contentOrNull)
            else -> emptyList()
        }
        val user = server.readString("username")
        val password = server.readString("credential").ifEmpty { server.readString("password") }
        urls.filter { it.isNotEmpty() }.map { IceServerConfig(it, user, password) }
    }

/**
 * The peer connection for [peerId]'s call, built fresh with the current ICE servers; the mic
 * follows the state. Any older session is torn down first.
 */
internal suspend fun startOutgoing(peerId: String): CallSession {
    CallManager.disposeSession()
    val app = checkNotNull(MeowApp.instance) { "MeowApp not started" }
    val session = CallSession(app, iceServers, null, null)
    session.audioTrack.setEnabled(callState.value?.mic ?: true)
    currentSession = session
    return session
}

/**
 * Ends the call locally: Ended with [note] for a moment (EndedStateResetter), ringing and timers
 * stopped, the session released.
 */
internal fun endCall(note: String) {
    stopRinging()
    CallManager.connectJob?.cancel()
    CallManager.connectJob = null
    CallManager.disposeSession()
    callState.value = callState.value?.copy(phase = CallPhase.Ended, note = note, screen = false)
    CallManager.setSpeakerOn(false)
    runCatching { MeowApp.appContext().getSystemService(android.app.NotificationManager::class.java)?.cancel(7701) }
    scope.launch { endedStateResetter() }
}

/**
 * The screen share stopped (by the system or the user): capture is released and, unless the app
 * only went to the background ([minimized]), the camera comes back if it was on.
 */
internal fun endOrMinimize(minimized: Boolean) {
    val session = currentSession ?: return
    val state = callState.value ?: return
    session.releaseCapture()
    val camera = !minimized && state.camera && session.startFrontCamera()
    callState.value = callState.value?.copy(screen = false, camera = camera)
    flushPendingSignals()
}

/**
 * One event of the call long poll. "incoming" starts ringing; every other type belongs to the
 * current call (by its "call" id) and is dropped otherwise:
 * sdp (offer or answer), ice (a remote candidate), accept (the callee answered: send the offer),
 * decline, hangup, state (their mic/camera/screen flags).
 */
internal suspend fun onSignal(event: JsonObject) {
    val type = event.readString("type")
    val callId = event.readString("call")
    if (type == "incoming") {
        onIncoming(event)
        return
    }
    val current = callState.value ?: return
    if (callId.isEmpty() || callId != current.id || current.phase == CallPhase.Ended) return
    when (type) {
        "sdp" -> answerHandler(event, callId)
        "ice" -> addRemoteCandidate(event.readString("data"))
        "accept" -> if (!current.incoming && current.phase == CallPhase.Ringing) {
            stopRinging()
            val connecting = current.copy(phase = CallPhase.Connecting)
            callState.value = connecting
            CallManager.connectJob?.cancel()
            CallManager.connectJob = scope.launch { connectTimeoutWatcher(callId) }
            scope.launch { offerCreator(callId, connecting) }
        }
        "decline" -> endCall(LocaleStrings.translate("Звонок отклонён"))
        "hangup" -> endCall(LocaleStrings.translate("Звонок завершён"))
        "state" -> {
            val flags = runCatching { Json.parseToJsonElement(event.readString("data")) as JsonObject }.getOrNull() ?: return
            fun flag(key: String, old: Boolean) = (flags[key] as? JsonPrimitive)?.booleanOrNull ?: old
            callState.value = callState.value?.let {
                it.copy(theirCamera = flag("cam", it.theirCamera), theirScreen = flag("screen", it.theirScreen), theirMic = flag("mic", it.theirMic))
            }
        }
    }
}

/** A new call for us: ring unless a call is already going on (the server answers busy then). */
private fun onIncoming(event: JsonObject) {
    val callId = event.readString("call")
    if (callId.isEmpty() || callState.value?.let { it.phase != CallPhase.Ended } == true) return
    val video = (event["video"] as? JsonPrimitive)?.booleanOrNull ?: false
    val from = event.readString("from")
    callState.value = CallInfo(
        callId = callId,
        nick = from,
        title = event.readString("title").ifEmpty { from },
        video = video,
        incoming = true,
        mic = true,
        camera = video,
        phase = CallPhase.Ringing,
    )
    stopRinging()
    ringJob = scope.launch { ringtoneVibrator() }
    CallManager.showIncoming()
}

/** A remote candidate waits in the session until the remote description is set. */
private fun addRemoteCandidate(data: String) {
    val session = currentSession ?: return
    val json = runCatching { Json.parseToJsonElement(data) as JsonObject }.getOrNull() ?: return
    val candidate = IceCandidate(
        json.readString("sdpMid"),
        (json["sdpMLineIndex"] as? JsonPrimitive)?.intOrNull ?: 0,
        json.readString("candidate"),
    )
    synchronized(session.pendingCandidates) {
        if (session.remoteSet) session.peerConnection.addIceCandidate(candidate)
        else session.pendingCandidates.add(candidate)
    }
}
