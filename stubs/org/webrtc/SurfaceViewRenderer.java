// Stand-in for WebRTC's org.webrtc.SurfaceViewRenderer: the WebRTC native library cannot load under Robolectric. A plain SurfaceView that records its settings and draws nothing.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/** Video view: a VideoSink that a track renders into. */
public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    private boolean initialized;
    private boolean mirror;
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED;
    private int frames;

    public SurfaceViewRenderer(Context context) { super(context); }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) { super(context, attrs); }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) { initialized = true; }

    public void release() { initialized = false; }

    public void setMirror(boolean mirror) { this.mirror = mirror; }

    public void setScalingType(RendererCommon.ScalingType scalingType) { this.scalingType = scalingType; }

    public void setEnableHardwareScaler(boolean enabled) { }

    @Override
    public void onFrame(VideoFrame frame) { frames++; }

    /** Stand-in only: whether init() ran and release() has not. */
    public boolean isInitialized() { return initialized; }

    /** Stand-in only. */
    public boolean isMirrored() { return mirror; }

    /** Stand-in only. */
    public RendererCommon.ScalingType scalingType() { return scalingType; }
}
