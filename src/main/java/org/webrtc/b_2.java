/*
 * A Runnable that passes the stored byte array and callback to a static method of
 * Camera1Session$2: a for kind 0, b for any other kind. Both values are fixed at construction and
 * reused on every run.
 */
package org.webrtc;

public final class b_2 implements Runnable {
    public final int kind;
    public final Camera1Session$2 callback;
    public final byte[] data;

    public b_2(Camera1Session$2 callback, byte[] data, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.data = data;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Camera1Session$2.a(this.callback, this.data);
                return;
            default:
                Camera1Session$2.b(this.callback, this.data);
                return;
        }
    }
}
