// Stand-in for WebRTC's org.webrtc.MediaSource: the WebRTC native library cannot load under Robolectric.
package org.webrtc;

/** Base of audio and video sources. */
public class MediaSource {
    public enum State { INITIALIZING, LIVE, ENDED, MUTED }

    private State state = State.LIVE;

    public State state() { return state; }

    public void dispose() { state = State.ENDED; }
}
