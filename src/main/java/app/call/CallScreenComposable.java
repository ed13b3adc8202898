/*
 * Restart lambda that recomposes CallActionButton with the modifier, text, style, enabled flag,
 * click handler and flags captured when it was built.
 */
package app.call;

import N.p_2;

import app.compose.ComposeUtils;
import app.graphics.BrushFactory;
import app.ui.ButtonModifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CallScreenComposable implements Function2 {
    public final ButtonModifier modifier;
    public final String text;
    public final BrushFactory style;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changed;
    public final int flags;

    public CallScreenComposable(ButtonModifier modifier, String text, BrushFactory style, boolean enabled, Function0 onClick, int changed, int flags) {
        this.modifier = modifier;
        this.text = text;
        this.style = style;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        p_2 composer = (p_2) o;
        ((Integer) o1).getClass();
        // Sets bit 1 on the saved changed bits and passes them through
        // ComposeUtils.updateChangedFlags. The integer argument is only touched by getClass, so a
        // null there throws and its value is unused.
        int c0 = ComposeUtils.updateChangedFlags(changed | 1);
        ButtonModifier modifier = this.modifier;
        Function0 onClick = this.onClick;
        int flags = this.flags;
        CallScreenKt.CallActionButton(modifier, text, style, enabled, onClick, composer, c0, flags);
        return Unit.INSTANCE;
    }
}
