/*
 * Keeps every argument of ChatScreenKt.MessageActions so the call can be repeated with only a
 * Composer. invoke hands on the ChatViewModel, two booleans, the title, two UiMessages and four
 * callbacks in the order the constructor received them.
 */
package app.chat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenDialog implements Function2 {
    public final ChatViewModel repository;
    public final boolean enabled;
    public final String title;
    public final UiMessage start;
    public final UiMessage end;
    public final boolean visible;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final Function0 onDismiss;
    public final Function0 onAttachFile;
    public final int flags;

    public ScreenDialog(ChatViewModel repository, boolean enabled, String title, UiMessage start, UiMessage end, boolean visible, Function0 onConfirm, Function0 onCancel, Function0 onDismiss, Function0 onAttachFile, int flags) {
        this.repository = repository;
        this.enabled = enabled;
        this.title = title;
        this.start = start;
        this.end = end;
        this.visible = visible;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onDismiss = onDismiss;
        this.onAttachFile = onAttachFile;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object arg) {
        Composer composer2 = (Composer) composer;
        ((Integer) arg).intValue();
        // The changed mask comes only from the stored flags: bit 0 is set, and the value is passed
        // through RecomposeScopeImplKt.updateChangedFlags, not from the Integer given to invoke.
        ChatScreenKt.MessageActions(this.repository, this.enabled, this.title, this.start, this.end, this.visible, this.onConfirm, this.onCancel, this.onDismiss, this.onAttachFile, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
