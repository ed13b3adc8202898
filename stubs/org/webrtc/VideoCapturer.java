// Stand-in for WebRTC's org.webrtc.VideoCapturer: the WebRTC native library cannot load under Robolectric.
package org.webrtc;

/** A camera or screen capturer that feeds a VideoSource through its CapturerObserver. */
public interface VideoCapturer {
    void initialize(SurfaceTextureHelper surfaceTextureHelper, android.content.Context applicationContext,
                    CapturerObserver capturerObserver);

    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    void changeCaptureFormat(int width, int height, int framerate);

    void dispose();

    boolean isScreencast();
}
