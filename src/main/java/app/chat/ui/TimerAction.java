/*
 * Restart callback for the typing indicator. invoke re-runs ChatUiKt.TypingIndicator with the
 * captured expiresAt and the composer passed in, setting bit 1 on the captured flags before
 * updateChangedFlags. The boxed integer argument is unboxed and otherwise ignored.
 */
package app.chat.ui;

import app.compose.Composer;
import app.compose.ComposeUtils;
import app.functions.BinaryAction;
import app.profile.ui.Unit;

public final class TimerAction implements BinaryAction {

    public final long expiresAt;
    public final int changed;

    public TimerAction(long expiresAt, int changed) {
        this.expiresAt = expiresAt;
        this.changed = changed;
    }

    @Override
    public Object invoke(final Object obj, final Object obj2) {
        final Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        final int i = ComposeUtils.updateChangedFlags(changed | 1);
        ChatUiKt.TypingIndicator(expiresAt, composer, i);
        return Unit.INSTANCE;
    }

}
