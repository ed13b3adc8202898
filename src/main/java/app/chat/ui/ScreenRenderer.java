/*
 * Captures a full argument list for ChatScreenKt.ChatScreen: the view model, a list, a float, a
 * Function0, a boolean, a long, four Function1s and a Function2. invoke passes these to ChatScreen
 * with the given Composer and two changed masks.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.List;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ScreenRenderer implements Function2 {
    public final ChatViewModel repository;
    public final List items;
    public final float scale;
    public final Function0 content;
    public final boolean enabled;
    public final long delay;
    public final Function1 leading;
    public final Function1 trailing;
    public final Function1 header;
    public final Function1 footer;
    public final Function2 overlay;
    public final int width;
    public final int height;

    /**
     * Parameters are stored by position regardless of their names, so the twelfth argument ends up
     * in width and the thirteenth in height.
     */
    public ScreenRenderer(ChatViewModel repository, List chat, float callback, Function0 animation, boolean remaining, long camera, Function1 progress, Function1 counter, Function1 width, Function1 params, Function2 mode, int flags, int height) {
        this.repository = repository;
        this.items = chat;
        this.scale = callback;
        this.content = animation;
        this.enabled = remaining;
        this.delay = camera;
        this.leading = progress;
        this.trailing = counter;
        this.header = width;
        this.footer = params;
        this.overlay = mode;
        this.width = flags;
        this.height = height;
    }

    @Override
    public final Object invoke(Object composer, Object arg) {
        Composer composer2 = (Composer) composer;
        ((Integer) arg).intValue();
        ChatViewModel repository = this.repository;
        // width and height serve only as the two changed masks: width gets bit 0 set before
        // updateChangedFlags, and height goes through updateChangedFlags as it is.
        ChatScreenKt.ChatScreen(repository, items, scale, content, enabled, delay, leading, trailing, header, footer, overlay, composer2, RecomposeScopeImplKt.updateChangedFlags(width | 1), RecomposeScopeImplKt.updateChangedFlags(height));
        return Unit.INSTANCE;
    }
}
