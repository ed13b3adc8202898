/*
 * Moves a video track's output from one SurfaceViewRenderer to another on a CallSession. Kind 0
 * handles the local video track and the preview renderer, and any other kind handles the remote
 * track and renderer. Passing null detaches the old renderer and leaves none attached.
 */
package app.call;

import M5.c_2;

import kotlin.Unit;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

public final class RendererBinder implements c_2 {
    public final int kind;
    public final CallSession owner;

    public RendererBinder(CallSession owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object b(Object o) {
        int kind = this.kind;
        SurfaceViewRenderer renderer = (SurfaceViewRenderer) o;
        switch (kind) {
            case 0: {
                CallSession owner = this.owner;
                VideoTrack previewTrack = owner.videoTrack;
                // When the track exists, the old sink is removed before the new one is added, so
                // frames never go to both views. Without a track only the renderer field is
                // updated.
                if (previewTrack != null) {
                    SurfaceViewRenderer previewRenderer = owner.previewRenderer;
                    if (previewRenderer != null) {
                        previewTrack.removeSink(previewRenderer);
                    }
                    if (renderer != null) {
                        previewTrack.addSink(renderer);
                    }
                }
                owner.previewRenderer = renderer;
                return Unit.INSTANCE;
            }
            default: {
                CallSession owner = this.owner;
                VideoTrack videoTrack = owner.remoteTrack;
                if (videoTrack != null) {
                    SurfaceViewRenderer rendererOld = owner.remoteRenderer;
                    if (rendererOld != null) {
                        videoTrack.removeSink(rendererOld);
                    }
                    if (renderer != null) {
                        videoTrack.addSink(renderer);
                    }
                }
                // The field is replaced in every case, so the renderer passed last is the one
                // removed on the next swap.
                owner.remoteRenderer = renderer;
                return Unit.INSTANCE;
            }
        }
    }
}
