// Stand-in for WebRTC's org.webrtc.RtpReceiver: the WebRTC native library cannot load under Robolectric.
package org.webrtc;

/** Receives the peer's track of one media section. */
public class RtpReceiver {
    private final String id;
    private final MediaStreamTrack track;

    RtpReceiver(String id, MediaStreamTrack track) {
        this.id = id;
        this.track = track;
    }

    public String id() { return id; }

    public MediaStreamTrack track() { return track; }
}
