// Stand-in for WebRTC's org.webrtc.VideoTrack: the WebRTC native library cannot load under Robolectric.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/** A video track and the sinks (renderers) attached to it; no frames flow in the stand-in. */
public class VideoTrack extends MediaStreamTrack {
    private final List<VideoSink> sinks = new ArrayList<>();

    VideoTrack(String id) { super(id, VIDEO_TRACK_KIND); }

    public void addSink(VideoSink sink) {
        if (sink == null) throw new IllegalArgumentException("The VideoSink is not allowed to be null");
        synchronized (sinks) { if (!sinks.contains(sink)) sinks.add(sink); }
    }

    public void removeSink(VideoSink sink) {
        synchronized (sinks) { sinks.remove(sink); }
    }

    /** Stand-in only: the sinks attached now. */
    public List<VideoSink> sinks() {
        synchronized (sinks) { return new ArrayList<>(sinks); }
    }
}
