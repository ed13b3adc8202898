// Stand-in for WebRTC's org.webrtc.VideoSink: the WebRTC native library cannot load under Robolectric.
package org.webrtc;

/** Receives the frames of a video track (renderers). */
public interface VideoSink {
    void onFrame(VideoFrame frame);
}
