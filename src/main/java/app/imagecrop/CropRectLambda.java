package app.imagecrop;

import M5.a_2;
import M5.c_2;
import M5.e_2;
import N.d_2;
import N.p_2;

public final class CropRectLambda implements e_2 {
    public final a_2 onDismiss;
    public final a_2 onConfirmRect;
    public final boolean enabled;
    public final V.a_2 state;
    public final e_2 content;
    public final String title;
    public final c_2 onValueChange;
    public final V.a_2 selection;
    public final int changed;
    public final int defaultFlags;

    public CropRectLambda(a_2 onDismiss, a_2 onConfirmRect, boolean enabled, V.a_2 state, e_2 content, String title, c_2 onValueChange, V.a_2 selection, int changed, int defaultFlags) {
        this.onDismiss = onDismiss;
        this.onConfirmRect = onConfirmRect;
        this.enabled = enabled;
        this.state = state;
        this.content = content;
        this.title = title;
        this.onValueChange = onValueChange;
        this.selection = selection;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // M5.e_2
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        ((Integer) obj2).getClass();
        CropScreens.confirmDialog(this.onDismiss, this.onConfirmRect, this.enabled, this.state, this.content, this.title, this.onValueChange, this.selection, composer, d_2.c0(this.changed | 1), this.defaultFlags);
        return app.profile.ui.D_2.a;
    }
}
