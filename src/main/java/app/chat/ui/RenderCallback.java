/*
 * When invoked with a Composer, calls MessageViewKt.renderMetadata with the captured message, long
 * timestamp and Modifier.
 */
package app.chat.ui;

import app.profile.ui.Unit;
import functions.Function2;
import runtime.ComposeUtils;
import runtime.Composer;
import ui.Modifier;

public final class RenderCallback implements Function2 {
    public final UiMessage request;
    public final long timestamp;
    public final Modifier style;
    public final int flags;
    public final int count;

    public RenderCallback(UiMessage message, long edited, Modifier modifier, int flags, int count) {
        this.request = message;
        this.timestamp = edited;
        this.style = modifier;
        this.flags = flags;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composer, Object arg) {
        Composer composer2 = (Composer) composer;
        ((Integer) arg).intValue();
        // flags with bit 0 set goes through ComposeUtils.updateChangedFlags as the changed mask,
        // while count is passed unchanged as the last int.
        MessageViewKt.renderMetadata(request, timestamp, style, composer2, ComposeUtils.updateChangedFlags(flags | 1), count);
        return Unit.INSTANCE;
    }
}
