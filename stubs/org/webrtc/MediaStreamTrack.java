// Stand-in for WebRTC's org.webrtc.MediaStreamTrack: the WebRTC native library cannot load under Robolectric.
package org.webrtc;

/** An audio or video track; the stand-in keeps its id, kind, enabled flag and state. */
public class MediaStreamTrack {
    public static final String AUDIO_TRACK_KIND = "audio";
    public static final String VIDEO_TRACK_KIND = "video";

    public enum State { LIVE, ENDED }

    public enum MediaType { MEDIA_TYPE_AUDIO, MEDIA_TYPE_VIDEO }

    private final String id;
    private final String kind;
    private boolean enabled = true;
    private boolean disposed;

    MediaStreamTrack(String id, String kind) {
        this.id = id;
        this.kind = kind;
    }

    public String id() { checkTrack(); return id; }

    public String kind() { checkTrack(); return kind; }

    public boolean enabled() { checkTrack(); return enabled; }

    public boolean setEnabled(boolean enable) {
        checkTrack();
        enabled = enable;
        return true;
    }

    public State state() { checkTrack(); return State.LIVE; }

    public void dispose() { checkTrack(); disposed = true; }

    /** Stand-in only: whether dispose() has run. */
    public boolean isDisposed() { return disposed; }

    private void checkTrack() {
        if (disposed) throw new IllegalStateException("MediaStreamTrack has been disposed.");
    }
}
