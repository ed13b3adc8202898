/*
 * Restart callback for a reaction chip: given a composer and a boxed integer it does not use, it
 * re-runs MessageViewKt.renderReaction with the six values captured at construction, then returns
 * Unit.
 */
package app.chat.ui;

import app.compose.Composer;
import app.compose.ComposeUtils;
import app.functions.BinaryAction;
import app.functions.Function0;
import app.profile.ui.Unit;

public final class ActionInvoker implements BinaryAction {

    public final String text;
    public final int count;
    public final boolean isActive;
    public final boolean isMine;
    public final Function0 action;
    public final int changed;

    public ActionInvoker(String text, int count, boolean isActive, boolean isMine,
                         Function0 action, int changed) {
        this.text = text;
        this.count = count;
        this.isActive = isActive;
        this.isMine = isMine;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public Object invoke(final Object obj, final Object obj2) {
        final Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 1 before updateChangedFlags means a captured value of 6 is passed on as 7.
        // The integer argument is unboxed, which fails on null, but its value is never read.
        final int i = ComposeUtils.updateChangedFlags(changed | 1);
        MessageViewKt.renderReaction(text, count, isActive, isMine, action, composer, i);
        return Unit.INSTANCE;
    }

}
