package app.call;

import android.media.projection.MediaProjection;

/**
 * Runs the given CallActionHandler each time the system stops the media projection.
 */
public final class ProjectionStopListener extends MediaProjection.Callback {
    public final CallActionHandler callback;

    public ProjectionStopListener(CallActionHandler callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onStop() {
        callback.invoke();
    }
}
