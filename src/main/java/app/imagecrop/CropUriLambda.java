package app.imagecrop;

import android.net.Uri;

import M5.a_2;
import M5.c_2;
import M5.e_2;
import N.d_2;
import N.p_2;

public final class CropUriLambda implements e_2 {
    public final Uri uri;
    public final boolean enabled;
    public final long delayMs;
    public final c_2 onConfirm;
    public final a_2 onCancel;
    public final String label;
    public final c_2 onResult;
    public final Integer maxWidth;
    public final c_2 onChange;
    public final int changedFlags;
    public final int defaultFlags;

    public CropUriLambda(Uri uri, boolean enabled, long delayMs, c_2 onConfirm, a_2 onCancel, String label, c_2 onResult, Integer maxWidth, c_2 onChange, int changedFlags, int defaultFlags) {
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
        p_2 composer = (p_2) obj;
        ((Integer) obj2).getClass();
        CropScreens.imageEditor(this.uri, this.enabled, this.delayMs, this.onConfirm, this.onCancel, this.label, this.onResult, this.maxWidth, this.onChange, composer, d_2.c0(this.changedFlags | 1), this.defaultFlags);
        return app.profile.ui.D_2.a;
    }
}
