/*
 * A Runnable that calls RenderSynchronizer.b on the stored synchronizer for kind 0, and
 * RenderSynchronizer.c for any other kind.
 */
package org.webrtc;

public final class q_2 implements Runnable {
    public final int kind;
    public final RenderSynchronizer synchronizer;

    /**
     * The synchronizer comes first and kind second in the constructor.
     */
    public q_2(RenderSynchronizer renderSynchronizer, int kind) {
        this.kind = kind;
        this.synchronizer = renderSynchronizer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                RenderSynchronizer.b(this.synchronizer);
                return;
            default:
                RenderSynchronizer.c(this.synchronizer);
                return;
        }
    }
}
