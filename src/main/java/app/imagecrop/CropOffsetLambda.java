/*
 * Lets the composer call CropScreens.toolbar again with the offsets, state and flags captured from
 * the earlier call. The second invoke argument is only checked as an Integer and otherwise
 * ignored.
 */
package app.imagecrop;

import N.d_2;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CropOffsetLambda implements Function2<Object, Object, Object> {
    public final float offsetX;
    public final float offsetY;
    public final Function3 state;
    public final int changed;

    public CropOffsetLambda(float offsetX, float offsetY, Function3 state, int changed) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.state = state;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The changed flags are or'ed with 1 before going through d_2.c0, so the low bit is always
        // set on the value handed to toolbar.
        CropScreens.toolbar(this.offsetX, this.offsetY, this.state, composer, d_2.c0(this.changed | 1));
        return Unit.INSTANCE;
    }
}
