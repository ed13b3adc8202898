/*
 * Shape whose outline is the layout bounds widened by MotionDefaults.thresholdDp converted to
 * pixels. Kind 0 extends the bounds above and below, and any other kind extends them to the left
 * and right.
 */
package app.ui;

import app.geometry.Rect;
import app.geometry.ScreenMetrics;
import app.graphics.Outline;
import app.graphics.RectOutline;
import app.graphics.Shape;
import app.units.Density;
import app.units.LayoutDirection;

public final class EdgeEffectFactory implements Shape {

    public final int kind;

    public EdgeEffectFactory(final int kind) {
        this.kind = kind;
    }

    @Override
    public Outline createEdgeEffect(final long size,
                                    LayoutDirection layoutDirection,
                                    Density density) {
        switch (kind) {

            case 0: {
                // With the 30 dp threshold at density 2, start is 60 px, so a 100 by 200 size
                // gives the rectangle (0, -60, 100, 260).
                float start = density.toPx(MotionDefaults.thresholdDp);
                return new RectOutline(new Rect(0f, -start,
                        ScreenMetrics.width(size),
                        ScreenMetrics.height(size) + start));
            }

            default: {
                // The horizontal case is the same with the axes swapped: 60 px on a 100 by 200
                // size gives (-60, 0, 160, 200).
                float f = density.toPx(MotionDefaults.thresholdDp);
                return new RectOutline(new Rect(-f, 0f,
                        ScreenMetrics.width(size) + f,
                        ScreenMetrics.height(size)));
            }
        }
    }

}
