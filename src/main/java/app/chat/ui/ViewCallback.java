package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Ignores its argument and hands the captured message to onToggle. Every mode does the
 * same.
 */
public final class ViewCallback implements Function1 {
    public final int mode;
    public final PeerChatParams params;
    public final UiMessage message;

    public ViewCallback(PeerChatParams peerChatParams, UiMessage uiMessage, int i) {
        this.mode = i;
        this.params = peerChatParams;
        this.message = uiMessage;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        switch (i) {
            case 0:
                this.params.getOnToggle().invoke(this.message);
                return Unit.INSTANCE;
            default:
                this.params.getOnToggle().invoke(this.message);
                return Unit.INSTANCE;
        }
    }
}
