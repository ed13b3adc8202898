/*
 * Restart lambda that recomposes CallScreenKt.VideoRenderer with the config, three booleans,
 * change handler and flags it captured.
 */
package app.call;

import M5.c_2;
import N.p_2;
import Z.q_2;

import app.compose.ComposeUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableWithFlags implements Function2 {
    public final q_2 config;
    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;
    public final c_2 onChange;
    public final int changed;
    public final int flags;

    public ComposableWithFlags(q_2 config, boolean flagA, boolean flagB, boolean flagC, c_2 onChange, int changed, int flags) {
        this.config = config;
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
        this.onChange = onChange;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        p_2 composer = (p_2) o;
        ((Integer) o1).getClass();
        // The changed bits get bit 1 set and go through updateChangedFlags. flagA, flagB and flagC
        // pass through in that same order, and the integer argument is ignored apart from the null
        // check.
        int c0 = ComposeUtils.updateChangedFlags(changed | 1);
        c_2 o2 = this.onChange;
        int flags1 = flags;
        CallScreenKt.VideoRenderer(config, flagA, flagB, flagC, o2, composer, c0, flags1);
        return Unit.INSTANCE;
    }
}
