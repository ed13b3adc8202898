/*
 * A Runnable that hands a sink and two extra values to a static helper. Kind 0 calls EglRenderer.b
 * with a latch and a frame listener; any other kind calls VideoFileRenderer.a with an I420 buffer
 * and a frame.
 */
package org.webrtc;

import java.util.concurrent.CountDownLatch;

public final class h_2 implements Runnable {
    public final int kind;
    public final VideoSink sink;
    public final Object first;
    public final Object second;

    /**
     * The sink is typed as VideoSink but cast in run to EglRenderer or VideoFileRenderer, so it
     * must be that class for its kind.
     */
    public h_2(VideoSink videoSink, Object first, Object second, int kind) {
        this.kind = kind;
        this.sink = videoSink;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                EglRenderer.b((EglRenderer) this.sink, (CountDownLatch) this.first, (EglRenderer.FrameListener) this.second);
                return;
            default:
                VideoFileRenderer.a((VideoFileRenderer) this.sink, (VideoFrame.I420Buffer) this.first, (VideoFrame) this.second);
                return;
        }
    }
}
