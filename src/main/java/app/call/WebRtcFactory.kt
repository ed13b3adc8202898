/*
 * Builds the one PeerConnectionFactory that every call session shares, and writes session
 * descriptions as the JSON that CallSession.setRemoteDescription reads back.
 */
package app.call

import com.fenterio.app.MeowApp
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.PeerConnectionFactory
import org.webrtc.SessionDescription
import org.webrtc.audio.JavaAudioDeviceModule

internal class WebRtcFactory {
    /**
     * Double-checked locking: the lock-free read of the volatile field covers the usual case, and
     * the second read inside the lock stops two threads from both building a factory. initialize
     * must run before the builder.
     */
    fun createFactory(app: MeowApp): PeerConnectionFactory {
        return CallSession.factory ?: synchronized(this) {
            CallSession.factory ?: run {
                PeerConnectionFactory.initialize(
                    PeerConnectionFactory.InitializationOptions.builder(app.applicationContext).createInitializationOptions()
                )
                // Encoders and decoders share the lazy EglBase context, the same one CallSession's
                // texture helpers use. The audio module asks for the hardware echo canceler and
                // noise suppressor.
                PeerConnectionFactory.builder()
                    .setVideoEncoderFactory(DefaultVideoEncoderFactory(eglBase().eglBaseContext, true, true))
                    .setVideoDecoderFactory(DefaultVideoDecoderFactory(eglBase().eglBaseContext))
                    .setAudioDeviceModule(
                        JavaAudioDeviceModule.builder(app.applicationContext)
                            .setUseHardwareAcousticEchoCanceler(true)
                            .setUseHardwareNoiseSuppressor(true)
                            .createAudioDeviceModule()
                    )
                    .createPeerConnectionFactory()
                    .also { CallSession.factory = it }
            }
        }
    }

    companion object {
        internal fun eglBase(): EglBase = CallSession.eglBaseLazy.value
        internal fun sessionToJson(description: SessionDescription): String = buildJsonObject {
            // Any type other than OFFER, such as PRANSWER, is written as "answer".
            put("type", JsonPrimitive(if (description.type == SessionDescription.Type.OFFER) "offer" else "answer"))
            put("sdp", JsonPrimitive(description.description))
        }.toString()
    }
}
