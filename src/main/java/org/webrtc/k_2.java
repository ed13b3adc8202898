/*
 * A Runnable that passes a stored int to a static helper: HardwareVideoEncoder.a for kind 0,
 * SurfaceTextureHelper.b for any other kind.
 */
package org.webrtc;

public final class k_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final int index;

    /**
     * The constructor takes index first and kind second, so callers must keep that order; target
     * must match the class its kind casts to.
     */
    public k_2(int index, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                HardwareVideoEncoder.a((HardwareVideoEncoder) this.target, this.index);
                return;
            default:
                SurfaceTextureHelper.b((SurfaceTextureHelper) this.target, this.index);
                return;
        }
    }
}
