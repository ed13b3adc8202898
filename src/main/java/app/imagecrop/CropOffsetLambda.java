package app.imagecrop;

import M5.e_2;
import N.d_2;
import N.p_2;
import V.a_2;

public final class CropOffsetLambda implements e_2 {
    public final float offsetX;
    public final float offsetY;
    public final a_2 state;
    public final int changed;

    public CropOffsetLambda(float offsetX, float offsetY, a_2 state, int changed) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.state = state;
        this.changed = changed;
    }

    @Override // M5.e_2
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        ((Integer) obj2).getClass();
        CropScreens.toolbar(this.offsetX, this.offsetY, this.state, composer, d_2.c0(this.changed | 1));
        return app.profile.ui.D_2.a;
    }
}
