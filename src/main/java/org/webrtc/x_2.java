/*
 * A Runnable that pairs a target with one argument and passes both to a static helper chosen by
 * kind. The pairs are TextureBufferImpl with a ref-count monitor, EglRenderer with a runnable or a
 * latch, and VideoFileRenderer with a frame or a latch. Any other kind sends VideoSource a frame.
 */
package org.webrtc;

import java.util.concurrent.CountDownLatch;

public final class x_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    /**
     * The constructor order is target, kind, arg. Both objects are untyped, so each must be the
     * class its kind casts to, or run throws ClassCastException.
     */
    public x_2(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                TextureBufferImpl.a((TextureBufferImpl) this.target, (TextureBufferImpl.RefCountMonitor) this.arg);
                return;
            case 1:
                EglRenderer.g((EglRenderer) this.target, (Runnable) this.arg);
                return;
            case 2:
                EglRenderer.e((EglRenderer) this.target, (CountDownLatch) this.arg);
                return;
            case 3:
                VideoFileRenderer.b((VideoFileRenderer) this.target, (VideoFrame) this.arg);
                return;
            case 4:
                VideoFileRenderer.d((VideoFileRenderer) this.target, (CountDownLatch) this.arg);
                return;
            default:
                VideoSource.b((VideoSource) this.target, (VideoFrame) this.arg);
                return;
        }
    }
}
