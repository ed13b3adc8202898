// Stand-in for WebRTC's org.webrtc.EglBase: the WebRTC native library cannot load under Robolectric, so no EGL context is made.
package org.webrtc;

/** Shared EGL context for renderers and codecs; the stand-in hands out a token object. */
public interface EglBase {
    /** Identifies the EGL context a renderer or codec factory shares. */
    interface Context {
        long getNativeEglContext();
    }

    static EglBase create() {
        return new EglBase() {
            private final Context context = () -> 0L;
            private boolean released;

            @Override public Context getEglBaseContext() {
                if (released) throw new IllegalStateException("EglBase released");
                return context;
            }

            @Override public void release() { released = true; }
        };
    }

    Context getEglBaseContext();

    void release();
}
