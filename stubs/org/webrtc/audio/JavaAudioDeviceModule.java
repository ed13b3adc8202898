// Stand-in for WebRTC's org.webrtc.audio.JavaAudioDeviceModule: the WebRTC native library cannot load under Robolectric; no AudioRecord/AudioTrack is opened.
package org.webrtc.audio;

import android.content.Context;

/** Audio device module built on Android's audio APIs; the stand-in keeps its settings. */
public class JavaAudioDeviceModule implements AudioDeviceModule {
    public static class Builder {
        private final Context context;
        private boolean hardwareAec = true;
        private boolean hardwareNs = true;

        private Builder(Context context) { this.context = context; }

        public Builder setUseHardwareAcousticEchoCanceler(boolean use) { hardwareAec = use; return this; }

        public Builder setUseHardwareNoiseSuppressor(boolean use) { hardwareNs = use; return this; }

        public JavaAudioDeviceModule createAudioDeviceModule() { return new JavaAudioDeviceModule(hardwareAec, hardwareNs); }
    }

    public static Builder builder(Context context) { return new Builder(context); }

    final boolean hardwareAec;
    final boolean hardwareNs;
    private boolean speakerMute;
    private boolean microphoneMute;

    private JavaAudioDeviceModule(boolean hardwareAec, boolean hardwareNs) {
        this.hardwareAec = hardwareAec;
        this.hardwareNs = hardwareNs;
    }

    @Override public void release() { }

    @Override public void setSpeakerMute(boolean mute) { speakerMute = mute; }

    @Override public void setMicrophoneMute(boolean mute) { microphoneMute = mute; }
}
