// Stand-in for WebRTC's org.webrtc.DataChannel: the WebRTC native library cannot load under Robolectric; no data channel is ever opened.
package org.webrtc;

/** A data channel; named by PeerConnection.Observer only. */
public class DataChannel {
    private final String label;

    DataChannel(String label) { this.label = label; }

    public String label() { return label; }
}
