/*
 * Forwards each video frame to one of three static handlers, chosen by kind: 0 goes to
 * Camera1Session.a, 1 to Camera2Session.CaptureSessionCallback.a, and any other value to
 * VideoSource.c.
 */
package org.webrtc;

public final class a_2 implements VideoSink {
    public final int kind;
    /**
     * Must be the class its kind casts to, or onFrame throws ClassCastException.
     */
    public final Object target;

    public a_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // org.webrtc.VideoSink
    public final void onFrame(VideoFrame videoFrame) {
        switch (this.kind) {
            case 0:
                Camera1Session.a((Camera1Session) this.target, videoFrame);
                return;
            case 1:
                Camera2Session.CaptureSessionCallback.a((Camera2Session.CaptureSessionCallback) this.target, videoFrame);
                return;
            default:
                VideoSource.c((VideoSource) this.target, videoFrame);
                return;
        }
    }
}
