/*
 * Given a width and height in Dp, draws the bitmap stretched to exactly that box with FillBounds
 * and puts CropScreens.cropOverlay on top. The overlay reads the current rectangle from
 * cropRectState. It receives a remembered CropStateCallback built from cropRectState and sizeState
 * as its Function1. showGrid is passed straight through to the overlay.
 */
package app.imagecrop;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;

public final class CropOverlayComposable implements M5.g_2 {
    public final Bitmap bitmap;
    public final boolean showGrid;
    public final MutableState cropRectState;
    public final MutableState sizeState;

    public CropOverlayComposable(Bitmap bitmap, boolean showGrid, MutableState cropRectState, MutableState sizeState) {
        this.bitmap = bitmap;
        this.showGrid = showGrid;
        this.cropRectState = cropRectState;
        this.sizeState = sizeState;
    }

    @Override // M5.g_2
    public final Object i(Object obj, Object obj2, Object obj3, Object obj4) {
        float width = ((Dp) obj).getValue();
        float height = ((Dp) obj2).getValue();
        Composer composer = (Composer) obj3;
        int intValue = ((Number) obj4).intValue();
        // Each Dp parameter gets its own changed bits, 2/4 for width and 16/32 for height. They
        // are filled in only when the caller left them undetermined: 4 or 32 means changed, 2 or
        // 16 means unchanged.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(width) ? 4 : 2;
        }
        if ((intValue & 48) == 0) {
            intValue |= composer.changed(height) ? 32 : 16;
        }
        // Mask 147 covers both parameter slots plus bit 0. A result of 146 means both sizes are
        // unchanged, so when skipping is allowed the image and overlay are not redrawn.
        if ((intValue & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ImageBitmap painter = AndroidImageBitmap_androidKt.asImageBitmap(this.bitmap);
            ContentScale contentScale = ContentScale.Companion.getFillBounds();
            u6.l_2.c(painter, null, androidx.compose.foundation.layout.c_2.k(Modifier.Companion, width, height), contentScale, composer, 24624, 232);
            int stateFlag = CropScreens.stateFlag;
            float[] cropRect = (float[]) this.cropRectState.getValue();
            composer.startReplaceGroup(2013623314);
            Object cached = composer.rememberedValue();
            if (cached == Composer.Companion.getEmpty()) {
                // Remembered with no keys, so the callback keeps the state objects seen on first
                // composition, even if later compositions pass different ones.
                cached = new CropStateCallback(this.cropRectState, this.sizeState, 0);
                composer.updateRememberedValue(cached);
            }
            composer.endReplaceGroup();
            boolean showGrid = this.showGrid;
            // Shifting by 6 moves width's bits into mask 896 and height's bits into mask 7168, the
            // third and fourth parameter slots of cropOverlay, matching where width and height sit
            // in that call; 24576 is or'ed in as given.
            int shiftedFlags = intValue << 6;
            CropScreens.cropOverlay(cropRect, showGrid, width, height, (kotlin.jvm.functions.Function1) cached, composer, (shiftedFlags & 896) | 24576 | (shiftedFlags & 7168));
        }
        return Unit.INSTANCE;
    }
}
