// Stand-in for WebRTC's org.webrtc.CameraVideoCapturer: the WebRTC native library cannot load under Robolectric.
package org.webrtc;

/** A VideoCapturer backed by a camera. */
public interface CameraVideoCapturer extends VideoCapturer {
    /** Camera events; every method has an empty default in the stand-in. */
    interface CameraEventsHandler {
        default void onCameraError(String errorDescription) { }

        default void onCameraDisconnected() { }

        default void onCameraFreezed(String errorDescription) { }

        default void onCameraOpening(String cameraName) { }

        default void onFirstFrameAvailable() { }

        default void onCameraClosed() { }
    }
}
