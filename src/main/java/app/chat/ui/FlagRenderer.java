/*
 * When invoked with a Composer, calls ChatScreenKt.ChannelSelector with the two booleans and the
 * two Function0 callbacks captured at construction. The stored int becomes the Compose changed
 * mask for that call.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class FlagRenderer implements Function2 {
    public final boolean enabledA;
    public final boolean enabledB;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final int flags;

    public FlagRenderer(boolean disabled, boolean selected, Function0 payment, Function0 anonymous, int id) {
        this.enabledA = disabled;
        this.enabledB = selected;
        this.onClick = payment;
        this.onLongClick = anonymous;
        this.flags = id;
    }

    @Override
    public final Object invoke(Object composer, Object arg) {
        Composer composer2 = (Composer) composer;
        ((Integer) arg).intValue();
        // flags is ORed with 1 and passed through RecomposeScopeImplKt.updateChangedFlags before
        // being handed to ChannelSelector as its changed mask.
        ChatScreenKt.ChannelSelector(this.enabledA, this.enabledB, this.onClick, this.onLongClick, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
