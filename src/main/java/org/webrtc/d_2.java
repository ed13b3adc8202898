/*
 * A Runnable that performs one action on a single stored target, selected by kind. Kinds 0 to 2
 * and the default call static helpers on the two EGL connection classes, EglRenderer and
 * VideoFileRenderer. Kinds 3 and 4 release an EglBase.EglConnection or an I420 buffer.
 */
package org.webrtc;

import java.util.concurrent.CountDownLatch;

public final class d_2 implements Runnable {
    public final int kind;
    public final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                EglBase10Impl.EglConnection.b((EglBase10Impl.EglConnection) this.target);
                return;
            case 1:
                EglBase14Impl.EglConnection.a((EglBase14Impl.EglConnection) this.target);
                return;
            case 2:
                EglRenderer.c((EglRenderer) this.target);
                return;
            case 3:
                ((EglBase.EglConnection) this.target).release();
                return;
            case 4:
                ((VideoFrame.I420Buffer) this.target).release();
                return;
            // Counting down lets a thread waiting on the latch proceed once this runnable has run.
            // In every branch the target must be the class its kind casts to, or run throws
            // ClassCastException.
            case 5:
                ((CountDownLatch) this.target).countDown();
                return;
            default:
                VideoFileRenderer.c((VideoFileRenderer) this.target);
                return;
        }
    }
}
