/*
 * Holds one WebRTC call: a peer connection, a microphone track and an optional camera or screen
 * video track, all built from one factory that every session shares. The caller either runs
 * createOffer and later passes the answer to setRemoteDescription, or runs createAnswer with the
 * remote offer. Each step suspends until the deferred it hands to SdpResultObserver completes, and
 * SDP travels as JSON with "type" and "sdp" keys. startFrontCamera or startCapture puts video on
 * videoSender, and releaseCapture takes it down again. dispose frees this session's objects but
 * leaves the shared factory alive.
 */
package app.call

import android.hardware.display.DisplayManager
import com.fenterio.app.MeowApp
import kotlinx.coroutines.CompletableDeferred
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import org.webrtc.Camera2Enumerator
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpParameters
import org.webrtc.RtpSender
import org.webrtc.RtpTransceiver
import org.webrtc.SessionDescription
import org.webrtc.SurfaceTextureHelper
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoCapturer
import org.webrtc.VideoSource
import org.webrtc.VideoTrack

internal class CallSession(
    internal val app: MeowApp,
    ice: List<IceServerConfig>,
    internal val userConfig: PeerConfig?,
    internal val peerConfig: PeerConfig?,
) {
    /**
     * createFactory hands back the cached factory on each call, so the audio source, the audio
     * track and the peer connection all come from one PeerConnectionFactory.
     */
    private val audioSource = factoryHelper.createFactory(app).createAudioSource(MediaConstraints())
    @JvmField internal val audioTrack = factoryHelper.createFactory(app).createAudioTrack(
        "mic", audioSource,
    )

    // Remote ICE candidates that arrive before the remote description has been applied.
    internal val pendingCandidates = ArrayList<IceCandidate>()

    /**
     * Set to true only inside the pendingCandidates lock in setRemoteDescription, after the remote
     * description has been applied, and never reset.
     */
    internal var remoteSet = false

    /**
     * startCapture puts its track on this sender; createAnswer fills it from the first non-audio
     * transceiver, and while it is null, captured video only reaches the preview.
     */
    internal var videoSender: RtpSender? = null
    internal var capturer: VideoCapturer? = null
    private var videoSource: VideoSource? = null
    private var surfaceHelper: SurfaceTextureHelper? = null
    @JvmField internal var videoTrack: VideoTrack? = null
    @JvmField internal var remoteRenderer: SurfaceViewRenderer? = null
    @JvmField internal var previewRenderer: SurfaceViewRenderer? = null
    @JvmField internal var remoteTrack: VideoTrack? = null
    internal var displayListener: ScreenRotationListener? = null
    /**
     * The camera facing that startFrontCamera tries first; it is then overwritten with the facing
     * of the camera actually opened.
     */
    internal var frontFacing = true
    internal var onReady: (Any?) -> Unit = {}
    /**
     * Each ICE config becomes one IceServer with its URL, username and password. Initializers run
     * in declaration order, so every other field is already set when this is handed to
     * PeerObserver, and the !! throws if the factory returns null.
     */
    internal val peerConnection = factoryHelper.createFactory(app).createPeerConnection(
        PeerConnection.RTCConfiguration(ice.map { server ->
            PeerConnection.IceServer.builder(server.url)
                .setUsername(server.username).setPassword(server.password).createIceServer()
        }).apply { sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN },
        PeerObserver(this),
    )!!

    /**
     * The offer is applied as the local description before it is returned, so the caller only ever
     * sends an offer that applied. The cast throws if creation completes with anything other than
     * a SessionDescription.
     */
    suspend fun createOffer(): String {
        val created = CompletableDeferred<Any?>()
        peerConnection.createOffer(SdpResultObserver(created, 0), MediaConstraints())
        val description = created.await() as SessionDescription
        val applied = CompletableDeferred<Any?>()
        peerConnection.setLocalDescription(SdpResultObserver(applied, 1), description)
        applied.await()
        return WebRtcFactory.sessionToJson(description)
    }

    suspend fun createAnswer(sdp: String): String {
        // Applying the remote offer first creates the transceivers that the loop below walks.
        setRemoteDescription(sdp)
        // Every transceiver sends and receives: audio transceivers carry the mic track, and the
        // first non-audio sender is kept for later video. Passing false to setTrack leaves the
        // track with this session, which disposes it itself.
        peerConnection.transceivers.forEach { transceiver ->
            transceiver.setDirection(RtpTransceiver.RtpTransceiverDirection.SEND_RECV)
            if (transceiver.mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO) {
                transceiver.sender.setTrack(audioTrack, false)
            } else if (videoSender == null) {
                videoSender = transceiver.sender
            }
        }
        val created = CompletableDeferred<Any?>()
        peerConnection.createAnswer(SdpResultObserver(created, 0), MediaConstraints())
        val description = created.await() as SessionDescription
        val applied = CompletableDeferred<Any?>()
        peerConnection.setLocalDescription(SdpResultObserver(applied, 1), description)
        applied.await()
        return WebRtcFactory.sessionToJson(description)
    }

    suspend fun setRemoteDescription(sdp: String) {
        // Expects the JSON that sessionToJson writes. Any type other than "offer", including a
        // missing type, is applied as an answer; a missing "sdp" key throws at the !!, and input
        // that is not a JSON object throws at the cast.
        val jsonObj = Json.parseToJsonElement(sdp) as JsonObject
        val type = if (jsonObj["type"]?.jsonPrimitive?.contentOrNull == "offer") SessionDescription.Type.OFFER else SessionDescription.Type.ANSWER
        val applied = CompletableDeferred<Any?>()
        val body = jsonObj["sdp"]!!.jsonPrimitive.content
        peerConnection.setRemoteDescription(SdpResultObserver(applied, 1), SessionDescription(type, body))
        applied.await()
        // remoteSet flips and the queue drains under one lock, so code that holds the same lock
        // either queues a candidate before the drain or sees true after it; queued candidates are
        // added in the order they arrived.
        synchronized(pendingCandidates) {
            remoteSet = true
            pendingCandidates.forEach(peerConnection::addIceCandidate)
            pendingCandidates.clear()
        }
    }

    /**
     * Prefers the first camera whose facing matches frontFacing, then falls back to any camera. It
     * returns false if no camera exists or opening one throws. For example, with frontFacing true
     * and only a back camera, the back camera opens and frontFacing becomes false.
     */
    fun startFrontCamera(): Boolean {
        releaseCapture()
        val enumerator = Camera2Enumerator(app)
        val deviceName = enumerator.deviceNames.firstOrNull { enumerator.isFrontFacing(it) == frontFacing }
            ?: enumerator.deviceNames.firstOrNull() ?: return false
        frontFacing = enumerator.isFrontFacing(deviceName)
        return runCatching {
            val camera = enumerator.createCapturer(deviceName, null)
            startCapture(camera, false, 1280, 720)
            true
        }.getOrDefault(false)
    }

    /**
     * Does not release a capture that is already running, so callers release it first, as
     * startFrontCamera does. The new track feeds the preview renderer and videoSender.
     */
    internal fun startCapture(newCapturer: VideoCapturer, screen: Boolean, width: Int, height: Int) {
        val factory = factoryHelper.createFactory(app)
        val helper = SurfaceTextureHelper.create(if (screen) "screen" else "camera", WebRtcFactory.eglBase().eglBaseContext)
        val source = factory.createVideoSource(screen)
        // The capturer must be initialized with the helper and the source's observer before
        // startCapture is called.
        newCapturer.initialize(helper, app, source.capturerObserver)
        newCapturer.startCapture(width, height, 30)
        val track = factory.createVideoTrack(if (screen) "screen" else "camera", source)
        previewRenderer?.let(track::addSink)
        // Kept so that releaseCapture can stop and dispose each of them later.
        capturer = newCapturer
        videoSource = source
        surfaceHelper = helper
        videoTrack = track
        videoSender?.setTrack(track, false)
        // Screen shares keep their resolution at up to 6 Mbps per encoding, while camera video
        // balances resolution against frame rate at up to 2.5 Mbps; both are capped at 30 fps. Any
        // failure here is ignored and leaves the track attached.
        runCatching {
            val sender = videoSender ?: return@runCatching
            val parameters = sender.parameters
            sender.setParameters(parameters.apply {
                degradationPreference = if (screen) RtpParameters.DegradationPreference.MAINTAIN_RESOLUTION else RtpParameters.DegradationPreference.BALANCED
                encodings.forEach {
                    it.maxBitrateBps = if (screen) 6_000_000 else 2_500_000
                    it.maxFramerate = 30
                }
            })
        }
    }

    /**
     * Detaches the track from the sender before disposing it. Each step runs in its own
     * runCatching, so one failure does not stop the rest, and the nulled fields make a second call
     * a no-op. The renderers and the sender stay in place for the next capture.
     */
    internal fun releaseCapture() {
        displayListener?.let {
            runCatching { app.getSystemService(DisplayManager::class.java)?.unregisterDisplayListener(it) }
        }
        displayListener = null
        videoSender?.setTrack(null, false)
        videoTrack?.let { track ->
            previewRenderer?.let(track::removeSink)
            runCatching { track.dispose() }
        }
        capturer?.let { camera ->
            runCatching { camera.stopCapture() }
            runCatching { camera.dispose() }
        }
        videoSource?.let { runCatching { it.dispose() } }
        surfaceHelper?.let { runCatching { it.dispose() } }
        capturer = null
        videoSource = null
        surfaceHelper = null
        videoTrack = null
    }

    /** Shows the other side's video in [renderer] (RendererBinder kind 1). */
    fun attachRemoteRenderer(renderer: SurfaceViewRenderer?) {
        RendererBinder(this, 1).b(renderer)
    }

    /** Shows the own camera or screen preview in [renderer] (RendererBinder kind 0). */
    fun attachLocalRenderer(renderer: SurfaceViewRenderer?) {
        RendererBinder(this, 0).b(renderer)
    }

    /**
     * Tears down local video first, then the remote sink, the peer connection, and finally the mic
     * track and its source; the shared factory and EglBase stay for later sessions.
     */
    fun dispose() {
        runCatching { releaseCapture() }
        remoteTrack?.let { track -> remoteRenderer?.let(track::removeSink) }
        remoteRenderer = null
        runCatching { peerConnection.dispose() }
        runCatching { audioTrack.dispose() }
        runCatching { audioSource.dispose() }
    }

    internal companion object {
        /**
         * Volatile so that the unlocked first read in createFactory sees a factory published by
         * another thread.
         */
        @Volatile
        var factory: PeerConnectionFactory? = null
        @JvmField val factoryHelper = WebRtcFactory()
        val eglBaseLazy: Lazy<EglBase> = lazy { EglBase.create() }
    }
}
