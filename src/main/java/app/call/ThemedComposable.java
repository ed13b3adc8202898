/*
 * Both composables take a flag, a content lambda and changed bits. invoke sets bit 1 on the saved
 * bits and passes them through ComposeUtils.updateChangedFlags before making the call.
 */
package app.call;

import androidx.compose.runtime.Composer;

import runtime.ComposeUtils;
import theme.AppThemeKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda: kind 0 recomposes PulseRing, any other kind the app theme (AppTheme), both with the
 * captured option, flag and changed bits.
 */
public final class ThemedComposable implements Function2 {
    public final int kind;
    public final boolean flag;
    public final Function2 option;
    public final int changed;

    /**
     * The constructor takes kind last, after changed, which differs from the field order. Any kind
     * other than 0 selects AppTheme.
     */
    public ThemedComposable(boolean flag, Function2 option, int changed, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.option = option;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        switch (kind) {
            case 0:
                CallScreenKt.PulseRing(flag, option, composer, ComposeUtils.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                AppThemeKt.AppTheme(flag, option, composer, ComposeUtils.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
