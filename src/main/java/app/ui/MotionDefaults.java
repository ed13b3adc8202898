/*
 * Shared constants: a 30 dp threshold and two modifiers composed from row scope with an
 * EdgeEffectFactory. enterSpec uses kind 0 and exitSpec uses kind 1.
 */
package app.ui;

import app.factory.ModifierFactory;
import app.foundation.Modifier;
import app.foundation.RowScopeInstance;

public abstract class MotionDefaults {

    public static final float thresholdDp;
    public static final Modifier enterSpec;
    public static final Modifier exitSpec;

    static {
        // A value in dp. EdgeEffectFactory reads it each time it builds an outline and converts it
        // with the current density there.
        float threshold = 30;
        thresholdDp = threshold;

        RowScopeInstance rows = RowScopeInstance.INSTANCE;

        EdgeEffectFactory edgeEffect =
                new EdgeEffectFactory(0);
        Modifier model = ModifierFactory
                .composed(rows, edgeEffect);
        enterSpec = model;

        EdgeEffectFactory edgeEffectFactory2 =
                new EdgeEffectFactory(1);
        exitSpec = ModifierFactory
                .composed(rows, edgeEffectFactory2);
    }
}
