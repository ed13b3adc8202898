// Stand-in for WebRTC's org.webrtc.AudioSource: the WebRTC native library cannot load under Robolectric.
package org.webrtc;

/** Microphone source; the stand-in records nothing (no audio is captured). */
public class AudioSource extends MediaSource {
}
