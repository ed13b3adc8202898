package app.chat.ui;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.chat.menu.MenuStyle;
import app.geometry.MenuAnchor;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for MessageActionsMenu. It holds every argument so the menu can be recomposed on
 * its own.
 */
public final class ItemSectionContent implements Function2 {
    public final UiMessage message;
    public final MenuAnchor filter;
    public final boolean enabled;
    public final PeerChatParams menu;
    public final MenuStyle style;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final int flags;

    public ItemSectionContent(UiMessage uiMessage, MenuAnchor modifier, boolean z, PeerChatParams messageActionsMenu, MenuStyle exoPlayerImpl, Function1 valueInsertLambda, Function0 function0, int i) {
        this.message = uiMessage;
        this.filter = modifier;
        this.enabled = z;
        this.menu = messageActionsMenu;
        this.style = exoPlayerImpl;
        this.onSelect = valueInsertLambda;
        this.onDismiss = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        ComposerImpl composer = (ComposerImpl) o;
        ((Integer) o2).getClass();
        // The force bit is set so the menu recomposes rather than skipping with the stored flags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ChatUiKt.MessageActionsMenu(this.message, this.filter, this.enabled, this.menu, this.style, this.onSelect, this.onDismiss, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
