/*
 * A Runnable that hands a frame and its encode info to a static method of
 * HardwareVideoEncoderWrapper, with the wrapper as the first argument. It uses d for kind 0 and c
 * for any other kind.
 */
package org.webrtc;

public final class l_2 implements Runnable {
    public final int kind;
    public final HardwareVideoEncoderWrapper wrapper;
    public final VideoFrame frame;
    public final VideoEncoder.EncodeInfo info;

    /**
     * Kind is the last constructor argument; the wrapper, frame and info are stored as given and
     * reused on every run.
     */
    public l_2(HardwareVideoEncoderWrapper hardwareVideoEncoderWrapper, VideoFrame videoFrame, VideoEncoder.EncodeInfo encodeInfo, int kind) {
        this.kind = kind;
        this.wrapper = hardwareVideoEncoderWrapper;
        this.frame = videoFrame;
        this.info = encodeInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                HardwareVideoEncoderWrapper.d(this.wrapper, this.frame, this.info);
                return;
            default:
                HardwareVideoEncoderWrapper.c(this.wrapper, this.frame, this.info);
                return;
        }
    }
}
