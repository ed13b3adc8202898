// Stand-in for WebRTC's org.webrtc.VideoDecoderFactory: the WebRTC native library cannot load under Robolectric.
package org.webrtc;

/** Makes video decoders (none in the stand-in). */
public interface VideoDecoderFactory {
}
