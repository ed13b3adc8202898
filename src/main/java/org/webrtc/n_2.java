/*
 * A Runnable that hands the stored ByteBuffer to JavaI420Buffer.a for kind 0, or to YuvConverter.a
 * for any other kind.
 */
package org.webrtc;

import java.nio.ByteBuffer;

public final class n_2 implements Runnable {
    public final int kind;
    public final ByteBuffer buffer;

    /**
     * Kind is the first constructor argument and the buffer is the second.
     */
    public n_2(int kind, ByteBuffer byteBuffer) {
        this.kind = kind;
        this.buffer = byteBuffer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                JavaI420Buffer.a(this.buffer);
                return;
            default:
                YuvConverter.a(this.buffer);
                return;
        }
    }
}
