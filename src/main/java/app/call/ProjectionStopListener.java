/*
 * MediaProjection callback that runs the given Function0 when the system reports that the
 * projection has stopped.
 */
package app.call;

import android.media.projection.MediaProjection;
import kotlin.jvm.functions.Function0;

public final class ProjectionStopListener extends MediaProjection.Callback {
    public final Function0 callback;

    public ProjectionStopListener(Function0 callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onStop() {
        callback.invoke();
    }
}
