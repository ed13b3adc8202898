/*
 * A Runnable that passes encoder settings and a callback to a static method of
 * HardwareVideoEncoderWrapper: a for kind 0, b for any other kind.
 */
package org.webrtc;

public final class m_2 implements Runnable {
    public final int kind;
    public final HardwareVideoEncoderWrapper wrapper;
    public final VideoEncoder.Settings settings;
    public final VideoEncoder.Callback callback;

    /**
     * The wrapper, settings and callback are kept as given and passed in that order on every run;
     * kind comes last in the constructor.
     */
    public m_2(HardwareVideoEncoderWrapper hardwareVideoEncoderWrapper, VideoEncoder.Settings settings, VideoEncoder.Callback callback, int kind) {
        this.kind = kind;
        this.wrapper = hardwareVideoEncoderWrapper;
        this.settings = settings;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                HardwareVideoEncoderWrapper.a(this.wrapper, this.settings, this.callback);
                return;
            default:
                HardwareVideoEncoderWrapper.b(this.wrapper, this.settings, this.callback);
                return;
        }
    }
}
