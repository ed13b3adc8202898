// Stand-in for WebRTC's org.webrtc.ScreenCapturerAndroid: the WebRTC native library cannot load under Robolectric; no MediaProjection is started.
package org.webrtc;

import android.content.Intent;
import android.media.projection.MediaProjection;

/** Screen capturer made from the MediaProjection consent result; records start/format/stop. */
public class ScreenCapturerAndroid implements VideoCapturer {
    private final Intent mediaProjectionPermissionResultData;
    private final MediaProjection.Callback mediaProjectionCallback;
    private final StandInCapturer recorder = new StandInCapturer(true);

    public ScreenCapturerAndroid(Intent mediaProjectionPermissionResultData, MediaProjection.Callback mediaProjectionCallback) {
        this.mediaProjectionPermissionResultData = mediaProjectionPermissionResultData;
        this.mediaProjectionCallback = mediaProjectionCallback;
    }

    @Override
    public void initialize(SurfaceTextureHelper helper, android.content.Context context, CapturerObserver observer) {
        recorder.initialize(helper, context, observer);
    }

    @Override public void startCapture(int width, int height, int framerate) { recorder.startCapture(width, height, framerate); }

    @Override public void stopCapture() { recorder.stopCapture(); }

    @Override public void changeCaptureFormat(int width, int height, int framerate) { recorder.changeCaptureFormat(width, height, framerate); }

    @Override public void dispose() { recorder.dispose(); }

    @Override public boolean isScreencast() { return true; }

    /**
     * Always null here, even after startCapture, and the projection callback is never called,
     * because no MediaProjection is made.
     */
    public MediaProjection getMediaProjection() { return null; }
}
