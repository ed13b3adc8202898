// Stand-in for WebRTC's org.webrtc.AudioTrack: the WebRTC native library cannot load under Robolectric.
package org.webrtc;

/** An audio track (no audio flows in the stand-in). */
public class AudioTrack extends MediaStreamTrack {
    AudioTrack(String id) { super(id, AUDIO_TRACK_KIND); }

    public void setVolume(double volume) { }
}
