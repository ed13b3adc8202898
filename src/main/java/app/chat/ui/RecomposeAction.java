/*
 * Restart callback that re-runs one of four composables, chosen by kind, passing the captured
 * target, flag and callback plus the composer given to invoke. target and callback are stored
 * untyped and cast in invoke, so the kind must match the types supplied. For example, a kind 0
 * action needs a UiMessage and a Function0, or the cast throws ClassCastException.
 */
package app.chat.ui;

import app.chat.menu.MessageMenuKt;
import app.compose.Composer;
import app.compose.ComposeUtils;
import app.functions.BinaryAction;
import app.functions.Function0;
import app.functions.ValueCallback;
import app.maintenance.DevicesScreenKt;
import app.profile.ui.Payload;
import app.profile.ui.Unit;
import java.util.List;

public final class RecomposeAction implements BinaryAction {

    public final int kind;
    public final Object target;
    public final boolean flag;
    public final Payload callback;
    public final int changed;

    public RecomposeAction(Object target, boolean flag, Payload callback, int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.callback = callback;
        this.changed = changed;
    }

    /**
     * Fixes kind to 1, the BotKeyboard branch, so the list and ValueCallback given here always
     * meet the casts that branch makes.
     */
    public RecomposeAction(boolean flag, List target, ValueCallback callback, int changed) {
        this.kind = 1;
        this.flag = flag;
        this.target = target;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public Object invoke(final Object obj, final Object obj2) {
        final int i;
        switch (kind) {
            // Kind 0 renders a photo for a UiMessage target, with the callback used as a
            // Function0.
            case 0:
                i = ComposeUtils.updateChangedFlags(changed | 1);
                ((Integer) obj2).intValue();
                MessageViewKt.renderPhoto(
                        (UiMessage) target,
                        flag,
                        (Function0) callback,
                        (Composer) obj,
                        i
                );
                return Unit.INSTANCE;
            case 1:
                i = ComposeUtils.updateChangedFlags(changed | 1);
                ((Integer) obj2).intValue();

                ChatScreenKt.BotKeyboard(flag, (List) target, (ValueCallback) callback,
                        (Composer) obj, i);
                return Unit.INSTANCE;
            // Unlike the other branches, this one touches the integer through getClass, which
            // still throws on null. It also passes the callback on as a BinaryAction.
            case 2:
                ((Integer) obj2).getClass();
                i = ComposeUtils.updateChangedFlags(changed | 1);
                MessageMenuKt.showMenu((UiMessage) target, flag, (BinaryAction) callback, (Composer) obj, i);
                return Unit.INSTANCE;
            // Any kind other than 0, 1 and 2 re-runs toggleRow with a String target.
            default:
                i = ComposeUtils.updateChangedFlags(changed | 1);
                ((Integer) obj2).intValue();
                DevicesScreenKt.toggleRow((String) target, flag, (ValueCallback) callback,
                        (Composer) obj, i);
                return Unit.INSTANCE;
        }
    }

}
