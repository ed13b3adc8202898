/*
 * Captures the arguments of a composable call so it can be made later with only a Composer. Modes
 * 0 to 3 all call MessageViewKt.renderMessage with the captured UiMessage, boolean,
 * PeerChatParams, Modifier and pendingEdit flag. Mode 4 is set only by the first constructor and
 * calls MathUtil.renderListItem with a String and a Function0 instead. text and callback are
 * untyped, and their real types depend on which constructor ran.
 */
package app.chat.ui;

import app.profile.ui.Unit;
import functions.Function0;
import functions.Function2;
import runtime.ComposeUtils;
import runtime.Composer;
import ui.Modifier;
import widgets.MathUtil;

public final class ListContentRenderer implements Function2 {
    public final Object text;
    public final Modifier style;
    public final boolean enabled;
    public final boolean flag;
    public final Object callback;
    public final int flags;
    public final int modifier;
    public final int mode;

    /**
     * Fixes mode at 4, the only branch that reads text as a String and callback as a Function0.
     */
    public ListContentRenderer(String text, Modifier modifier, boolean flag2, boolean flag3, Function0 callback0, int flags, int modifier2) {
        this.mode = 4;
        this.text = text;
        this.style = modifier;
        this.enabled = flag2;
        this.flag = flag3;
        this.callback = callback0;
        this.flags = flags;
        this.modifier = modifier2;
    }

    /**
     * Callers pass a mode from 0 to 3 here; any other value reaches the default branch, which
     * casts the UiMessage in text to String and would throw ClassCastException.
     */
    public ListContentRenderer(UiMessage message, boolean flag, PeerChatParams params, Modifier style, boolean pendingEdit, int flags, int modifier, int mode) {
        this.mode = mode;
        this.text = message;
        this.enabled = flag;
        this.callback = params;
        this.style = style;
        this.flag = pendingEdit;
        this.flags = flags;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object arg) {
        // The four renderMessage branches are identical, so the result does not depend on which of
        // 0 to 3 was stored.
        switch (mode) {
            case 0:
                Composer composer2 = (Composer) composer;
                ((Integer) arg).intValue();
                // flags gets bit 0 set and goes through ComposeUtils.updateChangedFlags as the
                // changed mask, while modifier is passed unchanged as the trailing int.
                MessageViewKt.renderMessage((UiMessage) text, enabled, (PeerChatParams) callback, style, flag, composer2, ComposeUtils.updateChangedFlags(flags | 1), modifier);
                return Unit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) composer;
                ((Integer) arg).intValue();
                MessageViewKt.renderMessage((UiMessage) text, enabled, (PeerChatParams) callback, style, flag, composer3, ComposeUtils.updateChangedFlags(flags | 1), modifier);
                return Unit.INSTANCE;
            case 2:
                Composer composer4 = (Composer) composer;
                ((Integer) arg).intValue();
                MessageViewKt.renderMessage((UiMessage) text, enabled, (PeerChatParams) callback, style, flag, composer4, ComposeUtils.updateChangedFlags(flags | 1), modifier);
                return Unit.INSTANCE;
            case 3:
                Composer composer5 = (Composer) composer;
                ((Integer) arg).intValue();
                MessageViewKt.renderMessage((UiMessage) text, enabled, (PeerChatParams) callback, style, flag, composer5, ComposeUtils.updateChangedFlags(flags | 1), modifier);
                return Unit.INSTANCE;
            default:
                Composer composer6 = (Composer) composer;
                ((Integer) arg).intValue();
                Unit reader = Unit.INSTANCE;
                // The same pattern applies here: the String and Function0 are cast back from text
                // and callback, and flags | 1 becomes the changed mask.
                MathUtil.renderListItem((String) text, style, enabled, flag, (Function0) callback, composer6, ComposeUtils.updateChangedFlags(flags | 1), modifier);
                return reader;
        }
    }
}
