// Stand-in for WebRTC's org.webrtc.DefaultVideoDecoderFactory: the WebRTC native library cannot load under Robolectric.
package org.webrtc;

/** Hardware decoders with a software fallback; the stand-in decodes nothing. */
public class DefaultVideoDecoderFactory implements VideoDecoderFactory {
    public DefaultVideoDecoderFactory(EglBase.Context eglContext) { }
}
