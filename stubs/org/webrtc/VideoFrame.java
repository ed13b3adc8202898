// Stand-in for WebRTC's org.webrtc.VideoFrame: the WebRTC native library cannot load under Robolectric; the stand-in produces no frames.
package org.webrtc;

/** A video frame (no pixel data in the stand-in). */
public class VideoFrame {
    private final int rotation;
    private final long timestampNs;

    public VideoFrame(int rotation, long timestampNs) {
        this.rotation = rotation;
        this.timestampNs = timestampNs;
    }

    public int getRotation() { return rotation; }

    public long getTimestampNs() { return timestampNs; }
}
