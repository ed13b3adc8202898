/*
 * Single-argument callback that finishes an image or video pick: it clears state, then forwards a
 * Uri and an extra value to callback. Mode 0 receives a VideoEdit, and any other mode receives a
 * File that may replace the original uri.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import android.net.Uri;

import app.media.actions.VideoEdit;

import java.io.File;
import kotlin.Unit;

public final class ImageUriCallback implements M5.c_2 {
    public final int mode;
    public final Uri uri;
    public final M5.e_2 callback;
    public final MutableState state;

    public ImageUriCallback(M5.e_2 callback, Uri uri, MutableState state, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.uri = uri;
        this.state = state;
    }

    @Override
    public final Object b(Object obj) {
        int mode = this.mode;
        M5.e_2 callback = this.callback;
        Uri uri = this.uri;
        MutableState state = this.state;
        switch (mode) {
            case 0:
                VideoEdit videoEdit = (VideoEdit) obj;
                // state is cleared before callback runs, so the callback already sees it as null.
                state.setValue(null);
                // A null edit is replaced by a VideoEdit built from fixed default values, so
                // callback never receives null in this mode.
                callback.invoke(uri, videoEdit != null ? videoEdit : new VideoEdit(0L, 0L, 1.0f, 0, false, new float[]{0.0f, 0.0f, 1.0f, 1.0f}, false));
                return Unit.INSTANCE;
            default:
                File file = (File) obj;
                state.setValue(null);
                if (file != null) {
                    Uri uriFromFile = Uri.fromFile(file);
                    if (uriFromFile != null) {
                        uri = uriFromFile;
                    }
                }
                callback.invoke(uri, null);
                return Unit.INSTANCE;
        }
    }
}
