package app.imagecrop;

import android.graphics.Bitmap;

import N.b0_2;
import N.l_2;
import N.p_2;
import T0.e_2;
import g0.g_2;
import w0.L_2;
import w0.i_2;

public final class CropOverlayComposable implements M5.g_2 {
    public final Bitmap bitmap;
    public final boolean showGrid;
    public final b0_2 cropRectState;
    public final b0_2 sizeState;

    public CropOverlayComposable(Bitmap bitmap, boolean showGrid, b0_2 cropRectState, b0_2 sizeState) {
        this.bitmap = bitmap;
        this.showGrid = showGrid;
        this.cropRectState = cropRectState;
        this.sizeState = sizeState;
    }

    @Override // M5.g_2
    public final Object i(Object obj, Object obj2, Object obj3, Object obj4) {
        float width = ((e_2) obj).k;
        float height = ((e_2) obj2).k;
        p_2 composer = (p_2) obj3;
        int intValue = ((Number) obj4).intValue();
        if ((intValue & 6) == 0) {
            intValue |= composer.c(width) ? 4 : 2;
        }
        if ((intValue & 48) == 0) {
            intValue |= composer.c(height) ? 32 : 16;
        }
        if ((intValue & 147) == 146 && composer.B()) {
            composer.O();
        } else {
            g_2 painter = new g_2(this.bitmap);
            L_2 contentScale = i_2.e;
            u6.l_2.c(painter, null, androidx.compose.foundation.layout.c_2.k(Z.n_2.a, width, height), contentScale, composer, 24624, 232);
            int stateFlag = CropScreens.stateFlag;
            float[] cropRect = (float[]) this.cropRectState.getValue();
            composer.T(2013623314);
            Object cached = composer.K();
            if (cached == l_2.a) {
                cached = new CropStateCallback(this.cropRectState, this.sizeState, 0);
                composer.d0(cached);
            }
            composer.p(false);
            boolean showGrid = this.showGrid;
            int shiftedFlags = intValue << 6;
            CropScreens.cropOverlay(cropRect, showGrid, width, height, (M5.c_2) cached, composer, (shiftedFlags & 896) | 24576 | (shiftedFlags & 7168));
        }
        return app.profile.ui.D_2.a;
    }
}
