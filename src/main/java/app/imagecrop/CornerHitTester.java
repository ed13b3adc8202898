/*
 * Works out which part of the crop rectangle a pointer position falls on and stores the answer in
 * the shared dragState. The rectangle comes from cropRectState as a float array in the order left,
 * top, right, bottom. It is multiplied by scaleX and scaleY before any comparison, so the position
 * and the stored rectangle live in different coordinate spaces. Corners are tested first and the
 * rectangle body second, so a hit near a corner never reports 4.
 */
package app.imagecrop;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import f0.c_2;
import f4.a_2;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import java.util.Iterator;

public final class CornerHitTester implements M5.c_2 {
    public final float scaleX;
    public final float scaleY;
    public final MutableState cropRectState;
    public final float tolerance;
    public final MutableIntState dragState;

    public CornerHitTester(float scaleX, float scaleY, MutableState cropRectState, float tolerance, MutableIntState dragState) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.cropRectState = cropRectState;
        this.tolerance = tolerance;
        this.dragState = dragState;
    }

    // Stores the index of the corner within tolerance, 4 when inside the rectangle, otherwise -1.
    @Override // M5.c_2
    public final Object b(Object obj) {
        long position = ((c_2) obj).a;
        int stateFlag = CropScreens.stateFlag;
        float[] rect = (float[]) this.cropRectState.getValue();
        float left = rect[0];
        float scaleX = this.scaleX;
        float top = rect[1];
        float scaleY = this.scaleY;
        Object topLeft = new c_2(a_2.f(left * scaleX, top * scaleY));
        float right = rect[2];
        Object topRight = new c_2(a_2.f(right * scaleX, top * scaleY));
        float scaledLeft = rect[0] * scaleX;
        float scaledBottom = rect[3] * scaleY;
        Object bottomLeft = new c_2(a_2.f(scaledLeft, scaledBottom));
        Object bottomRight = new c_2(a_2.f(right * scaleX, scaledBottom));
        // This array order fixes the stored index: 0 is top-left, 1 top-right, 2 bottom-left and 3
        // bottom-right. Reordering it changes what every reader of dragState gets.
        Object[] corners = new Object[]{topLeft, topRight, bottomLeft, bottomRight};
        Iterator it = CollectionsKt.listOf(corners).iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            }
            long corner = ((c_2) it.next()).a;
            // The loop stops at the first corner whose c_2.d of c_2.h(corner, position) is below
            // tolerance. When corners overlap, the earlier index in list order wins, and equality
            // with tolerance is not a hit.
            if (c_2.d(c_2.h(corner, position)) < this.tolerance) {
                break;
            }
            i++;
        }
        Integer num = i >= 0 ? i : null;
        int index = num != null ? num.intValue() : -1;
        // The body test runs only when no corner matched, and both bounds are inclusive. Example:
        // rect [10, 20, 110, 220] with both scales at 2 gives x in 20..220 and y in 40..440, so a
        // position of (100, 100) stores 4.
        if (index < 0) {
            float minX = rect[0] * scaleX;
            float maxXRaw = rect[2];
            float x = c_2.e(position);
            if (minX <= x && x <= maxXRaw * scaleX) {
                float minY = rect[1] * scaleY;
                float maxY = rect[3] * scaleY;
                float y = c_2.f(position);
                if (minY <= y && y <= maxY) {
                    index = 4;
                }
            }
        }
        // The state is written on every call, including -1, so a miss clears any earlier
        // selection.
        this.dragState.setIntValue(index);
        return Unit.INSTANCE;
    }
}
