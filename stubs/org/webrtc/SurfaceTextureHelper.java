// Stand-in for WebRTC's org.webrtc.SurfaceTextureHelper: the WebRTC native library cannot load under Robolectric; no GL thread or texture is made.
package org.webrtc;

/** Helper that owns the texture a capturer draws into. */
public class SurfaceTextureHelper {
    private final String threadName;
    private boolean disposed;

    private SurfaceTextureHelper(String threadName) { this.threadName = threadName; }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper(threadName);
    }

    public void dispose() { disposed = true; }

    /** Stand-in only. */
    public boolean isDisposed() { return disposed; }
}
