package app.imagecrop;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import M5.e_2;
import N.d_2;
import androidx.compose.runtime.Composer;

/**
 * Lets the composer call CropScreens.imageEditor again with the uri, enabled flag, delay,
 * callbacks, label, maxWidth and change handler captured from the previous call. It does no work
 * of its own beyond forwarding those values through the e_2 invoke. The Integer argument is only
 * type-checked and otherwise ignored.
 */
public final class CropUriLambda implements e_2 {
    public final Uri uri;
    public final boolean enabled;
    public final long delayMs;
    public final Function1 onConfirm;
    public final Function0 onCancel;
    public final String label;
    public final Function1 onResult;
    public final Integer maxWidth;
    public final Function1 onChange;
    public final int changedFlags;
    public final int defaultFlags;

    public CropUriLambda(Uri uri, boolean enabled, long delayMs, Function1 onConfirm, Function0 onCancel, String label, Function1 onResult, Integer maxWidth, Function1 onChange, int changedFlags, int defaultFlags) {
        this.uri = uri;
        this.enabled = enabled;
        this.delayMs = delayMs;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.label = label;
        this.onResult = onResult;
        this.maxWidth = maxWidth;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // M5.e_2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // maxWidth is a nullable Integer and is passed through as is. The changed flags get bit 1
        // set before d_2.c0, while defaultFlags goes through unchanged.
        CropScreens.imageEditor(this.uri, this.enabled, this.delayMs, this.onConfirm, this.onCancel, this.label, this.onResult, this.maxWidth, this.onChange, composer, d_2.c0(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
