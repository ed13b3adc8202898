/*
 * A Runnable that runs one of four static SurfaceTextureHelper methods on the stored helper: a for
 * kind 0, d for 1, c for 2, and e for every other kind.
 */
package org.webrtc;

public final class v_2 implements Runnable {
    public final int kind;
    public final SurfaceTextureHelper helper;

    public v_2(SurfaceTextureHelper surfaceTextureHelper, int kind) {
        this.kind = kind;
        this.helper = surfaceTextureHelper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                SurfaceTextureHelper.a(this.helper);
                return;
            case 1:
                SurfaceTextureHelper.d(this.helper);
                return;
            case 2:
                SurfaceTextureHelper.c(this.helper);
                return;
            // Kinds 3 and above, and any negative kind, all reach e.
            default:
                SurfaceTextureHelper.e(this.helper);
                return;
        }
    }
}
