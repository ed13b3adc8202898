// Stand-in for WebRTC's org.webrtc.CapturerObserver: the WebRTC native library cannot load under Robolectric.
package org.webrtc;

/** Where a VideoCapturer reports start, stop and frames. */
public interface CapturerObserver {
    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    void onFrameCaptured(VideoFrame frame);
}
