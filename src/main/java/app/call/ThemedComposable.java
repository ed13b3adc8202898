package app.call;

import N.p_2;
import V.a_2;

import app.compose.ComposeUtils;
import app.util.UriUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda: kind 0 recomposes PulseRing, any other kind UriUtil.renderPreview, both with the
 * captured option, flag and changed bits.
 */
public final class ThemedComposable implements Function2 {
    public final int kind;
    public final boolean flag;
    public final a_2 option;
    public final int changed;

    /**
     * Parameter order differs from field order; kind comes last.
     */
    public ThemedComposable(boolean flag, a_2 option, int changed, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.option = option;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        p_2 composer = (p_2) o;
        ((Integer) o1).getClass();
        switch (kind) {
            case 0:
                CallScreenKt.PulseRing(ComposeUtils.updateChangedFlags(changed | 1), composer, option, flag);
                return Unit.INSTANCE;
            default:
                UriUtil.renderPreview(ComposeUtils.updateChangedFlags(changed | 1), composer, option, flag);
                return Unit.INSTANCE;
        }
    }
}
