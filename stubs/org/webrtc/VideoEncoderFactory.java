// Stand-in for WebRTC's org.webrtc.VideoEncoderFactory: the WebRTC native library cannot load under Robolectric.
package org.webrtc;

/** Makes video encoders (none in the stand-in). */
public interface VideoEncoderFactory {
}
