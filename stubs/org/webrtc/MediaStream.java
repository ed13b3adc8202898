// Stand-in for WebRTC's org.webrtc.MediaStream: the WebRTC native library cannot load under Robolectric.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/** A group of tracks (Plan B era); named by PeerConnection.Observer. */
public class MediaStream {
    public final List<AudioTrack> audioTracks = new ArrayList<>();
    public final List<VideoTrack> videoTracks = new ArrayList<>();
    private final String id;

    MediaStream(String id) { this.id = id; }

    public String getId() { return id; }
}
