/*
 * Transform-gesture callback that multiplies a zoom factor by each zoom change and pans an offset
 * only while the content is zoomed in.
 */
package app.chat.ui;

import app.compose.EffectState;
import app.compose.MutableState2;
import app.functions.Content3Function;
import app.geometry.FloatUtil;
import app.math.MathUtil;
import app.profile.ui.Unit;

public final class ZoomUpdater implements Content3Function {

    public final EffectState zoom;
    public final MutableState2 offset;

    public ZoomUpdater(EffectState zoom, MutableState2 offset) {
        this.zoom = zoom;
        this.offset = offset;
    }

    @Override
    public Object invoke(
            final Object zoomChange,
            final Object panChange,
            final Object rotation) {

        float f = (Float) zoomChange;
        FloatUtil pan = (FloatUtil) panChange;
        ((Float) rotation).getClass();
        EffectState zoomState = zoom;

        // Multiplies the zoom and clamps the result to 1..5. For example, 4 times 1.5 gives 6,
        // which is stored as 5.
        zoomState.setFloatValue(MathUtil.coerceIn(zoomState.getFloatValue() * f, 1f, 5f));

        long j = 0;
        // Pan is added only above zoom 1. At exactly 1 the offset is replaced by packed 0, so the
        // content returns to its origin.
        if (zoomState.getFloatValue() > 1f) {
            j = FloatUtil.add(
                    ((FloatUtil) offset.getValue()).packedValue, pan.packedValue);
        }
        offset.setValue(new FloatUtil(j));

        Unit unit = Unit.INSTANCE;

        return unit;
    }

}
