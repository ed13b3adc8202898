// Stand-in for WebRTC's org.webrtc.RtpSender: the WebRTC native library cannot load under Robolectric.
package org.webrtc;

/** Sends one track; the stand-in records the track and parameters set on it. */
public class RtpSender {
    private final String id;
    private MediaStreamTrack track;
    private RtpParameters parameters;

    RtpSender(String id, MediaStreamTrack track) {
        this.id = id;
        this.track = track;
        this.parameters = new RtpParameters(id);
    }

    public String id() { return id; }

    public MediaStreamTrack track() { return track; }

    public boolean setTrack(MediaStreamTrack track, boolean takeOwnership) {
        this.track = track;
        return true;
    }

    public RtpParameters getParameters() { return parameters; }

    public boolean setParameters(RtpParameters parameters) {
        this.parameters = parameters;
        return true;
    }
}
