// Stand-in for WebRTC's org.webrtc.RendererCommon: the WebRTC native library cannot load under Robolectric.
package org.webrtc;

/** Renderer enums and callbacks. */
public class RendererCommon {
    public enum ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED }

    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }
}
