/*
 * A Runnable that calls EglThread.d on the stored thread for kind 0, and EglThread.c for any other
 * kind; the thread is fixed at construction.
 */
package org.webrtc;

public final class j_2 implements Runnable {
    public final int kind;
    public final EglThread thread;

    public j_2(EglThread eglThread, int kind) {
        this.kind = kind;
        this.thread = eglThread;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                EglThread.d(this.thread);
                return;
            default:
                EglThread.c(this.thread);
                return;
        }
    }
}
