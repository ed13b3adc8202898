// Stand-in helper for WebRTC's capturers (not a WebRTC class): the WebRTC native library cannot load under Robolectric, so capture only records its state.
package org.webrtc;

/** Records initialize/start/stop/format calls and reports start and stop to the source's observer. */
class StandInCapturer implements CameraVideoCapturer {
    private final boolean screencast;
    private CapturerObserver observer;
    boolean started;
    boolean disposed;
    int width;
    int height;
    int framerate;

    StandInCapturer(boolean screencast) { this.screencast = screencast; }

    @Override
    public void initialize(SurfaceTextureHelper helper, android.content.Context context, CapturerObserver capturerObserver) {
        if (disposed) throw new IllegalStateException("capturer disposed");
        observer = capturerObserver;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        if (observer == null) throw new IllegalStateException("capturer not initialized");
        this.width = width;
        this.height = height;
        this.framerate = framerate;
        started = true;
        observer.onCapturerStarted(true);
    }

    @Override
    public void stopCapture() {
        if (started && observer != null) observer.onCapturerStopped();
        started = false;
    }

    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {
        this.width = width;
        this.height = height;
        this.framerate = framerate;
    }

    @Override
    public void dispose() {
        stopCapture();
        disposed = true;
    }

    @Override
    public boolean isScreencast() { return screencast; }
}
