// Stand-in for WebRTC's org.webrtc.VideoSource: the WebRTC native library cannot load under Robolectric.
package org.webrtc;

/** A video source fed by a capturer through its CapturerObserver; the stand-in tracks whether capture runs. */
public class VideoSource extends MediaSource {
    private final boolean screencast;
    private boolean capturing;

    private final CapturerObserver observer = new CapturerObserver() {
        @Override public void onCapturerStarted(boolean success) { capturing = success; }

        @Override public void onCapturerStopped() { capturing = false; }

        @Override public void onFrameCaptured(VideoFrame frame) { }
    };

    VideoSource(boolean screencast) { this.screencast = screencast; }

    public CapturerObserver getCapturerObserver() { return observer; }

    /** Stand-in only: true between the capturer's start and stop. */
    public boolean isCapturing() { return capturing; }

    public boolean isScreencast() { return screencast; }
}
