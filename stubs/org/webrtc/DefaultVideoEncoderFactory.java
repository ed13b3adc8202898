// Stand-in for WebRTC's org.webrtc.DefaultVideoEncoderFactory: the WebRTC native library cannot load under Robolectric.
package org.webrtc;

/** Hardware encoders with a software fallback; the stand-in keeps its settings only. */
public class DefaultVideoEncoderFactory implements VideoEncoderFactory {
    final boolean enableIntelVp8Encoder;
    final boolean enableH264HighProfile;

    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder, boolean enableH264HighProfile) {
        this.enableIntelVp8Encoder = enableIntelVp8Encoder;
        this.enableH264HighProfile = enableH264HighProfile;
    }
}
