// Stand-in for WebRTC's org.webrtc.audio.AudioDeviceModule: the WebRTC native library cannot load under Robolectric.
package org.webrtc.audio;

/** The audio input/output a PeerConnectionFactory uses. */
public interface AudioDeviceModule {
    void release();

    void setSpeakerMute(boolean mute);

    void setMicrophoneMute(boolean mute);
}
