/*
 * Starts an outgoing session, adds send-and-receive audio and video transceivers, starts the front
 * camera when video is wanted, then sends the offer and flushes queued signals.
 */
package app.call

import org.webrtc.MediaStreamTrack
import org.webrtc.RtpTransceiver

internal suspend fun offerCreator(peerId: String, state: CallState) {
    val session = startOutgoing(peerId)
    val options = RtpTransceiver.RtpTransceiverInit(
        RtpTransceiver.RtpTransceiverDirection.SEND_RECV,
        listOf("meow")
    )
    session.peerConnection.addTransceiver(session.audioTrack, options)
    // The video transceiver is added even for audio-only calls, and its sender is stored on the
    // session.
    session.videoSender = session.peerConnection.addTransceiver(
        MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO,
        RtpTransceiver.RtpTransceiverInit(
            RtpTransceiver.RtpTransceiverDirection.SEND_RECV,
            listOf("meow")
        )
    ).sender
    if (state.video) {
        callState.value = callState.value?.copy(camera = session.startFrontCamera())
    }
    getEngine().client.signalCall(awaitEngineTask(), peerId, "sdp", session.createOffer())
    flushPendingSignals()
}
