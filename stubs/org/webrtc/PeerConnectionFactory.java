// Stand-in for WebRTC's org.webrtc.PeerConnectionFactory: the WebRTC native library cannot load under Robolectric. It makes
// the stand-in sources, tracks and peer connections; no media flows.
package org.webrtc;

import android.content.Context;
import org.webrtc.audio.AudioDeviceModule;

/**
 * initialize only sets this flag and ignores its options, so no native library is loaded;
 * disposing a factory leaves it set, so later factories can still be built.
 */
public class PeerConnectionFactory {
    public static class InitializationOptions {
        final Context applicationContext;

        private InitializationOptions(Context applicationContext) { this.applicationContext = applicationContext; }

        public static Builder builder(Context applicationContext) { return new Builder(applicationContext); }

        public static class Builder {
            private final Context applicationContext;

            Builder(Context applicationContext) { this.applicationContext = applicationContext; }

            public InitializationOptions createInitializationOptions() { return new InitializationOptions(applicationContext); }
        }
    }

    public static class Builder {
        private VideoEncoderFactory encoderFactory;
        private VideoDecoderFactory decoderFactory;
        private AudioDeviceModule audioDeviceModule;

        private Builder() { }

        public Builder setVideoEncoderFactory(VideoEncoderFactory factory) { encoderFactory = factory; return this; }

        public Builder setVideoDecoderFactory(VideoDecoderFactory factory) { decoderFactory = factory; return this; }

        public Builder setAudioDeviceModule(AudioDeviceModule module) { audioDeviceModule = module; return this; }

        public PeerConnectionFactory createPeerConnectionFactory() {
            if (!initialized) {
                throw new IllegalStateException("PeerConnectionFactory.initialize was not called before creating a PeerConnectionFactory.");
            }
            return new PeerConnectionFactory(encoderFactory, decoderFactory, audioDeviceModule);
        }
    }

    private static volatile boolean initialized;

    public static void initialize(InitializationOptions options) { initialized = true; }

    public static Builder builder() { return new Builder(); }

    final VideoEncoderFactory encoderFactory;
    final VideoDecoderFactory decoderFactory;
    final AudioDeviceModule audioDeviceModule;
    private boolean disposed;

    private PeerConnectionFactory(VideoEncoderFactory e, VideoDecoderFactory d, AudioDeviceModule a) {
        encoderFactory = e;
        decoderFactory = d;
        audioDeviceModule = a;
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration rtcConfig, PeerConnection.Observer observer) {
        checkFactory();
        return new PeerConnection(rtcConfig, observer);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) { checkFactory(); return new AudioSource(); }

    /**
     * The source argument is ignored, so the returned track is not linked to it; createVideoTrack
     * below does the same.
     */
    public AudioTrack createAudioTrack(String id, AudioSource source) { checkFactory(); return new AudioTrack(id); }

    public VideoSource createVideoSource(boolean isScreencast) { checkFactory(); return new VideoSource(isScreencast); }

    public VideoTrack createVideoTrack(String id, VideoSource source) { checkFactory(); return new VideoTrack(id); }

    /**
     * Only marks the factory, so later create calls throw; the sources, tracks and connections it
     * made are left as they are.
     */
    public void dispose() { disposed = true; }

    private void checkFactory() {
        if (disposed) throw new IllegalStateException("PeerConnectionFactory has been disposed.");
    }
}
