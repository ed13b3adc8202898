package app.call

import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpTransceiver
import org.webrtc.VideoTrack

/**
 * The session's peer connection callbacks: local ICE candidates and connection changes go to
 * CallEventHandler (kinds 0 and 1: "ice" signals; CONNECTED Active, FAILED hangs up with
 * "Соединение потеряно"), and a remote video track is kept in the session and shown in its remote
 * renderer.
 */
internal class PeerObserver(private val session: CallSession) : PeerConnection.Observer {

    override fun onIceCandidate(candidate: IceCandidate) {
        val callId = callState.value?.id.orEmpty()
        if (callId.isEmpty()) return
        val json = buildJsonObject {
            put("candidate", JsonPrimitive(candidate.sdp))
            put("sdpMid", JsonPrimitive(candidate.sdpMid))
            put("sdpMLineIndex", JsonPrimitive(candidate.sdpMLineIndex))
        }.toString()
        CallEventHandler(callId, 0).invoke(json)
    }

    override fun onConnectionChange(newState: PeerConnection.PeerConnectionState) {
        // A callback from a session that has already been replaced or torn down is ignored.
        if (currentSession !== session) return
        if (newState == PeerConnection.PeerConnectionState.CONNECTED) CallManager.connectJob?.cancel()
        CallEventHandler(callState.value?.id.orEmpty(), 1).invoke(newState)
    }

    override fun onTrack(transceiver: RtpTransceiver) {
        val track = transceiver.receiver.track() as? VideoTrack ?: return
        session.remoteTrack = track
        session.remoteRenderer?.let(track::addSink)
    }

    override fun onSignalingChange(newState: PeerConnection.SignalingState) = Unit
    override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState) = Unit
    override fun onIceConnectionReceivingChange(receiving: Boolean) = Unit
    override fun onIceGatheringChange(newState: PeerConnection.IceGatheringState) = Unit
    override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>) = Unit
    override fun onAddStream(stream: MediaStream) = Unit
    override fun onRemoveStream(stream: MediaStream) = Unit
    override fun onDataChannel(dataChannel: DataChannel) = Unit
    override fun onRenegotiationNeeded() = Unit
}
