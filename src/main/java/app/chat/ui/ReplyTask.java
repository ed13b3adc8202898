/*
 * When invoked, passes the id of the captured ReplyView to the onQuote callback of PeerChatParams;
 * mode 0 and every other mode do the same thing.
 */
package app.chat.ui;

import kotlin.Unit;
import com.fenterio.app.data.remote.ReplyView;
import kotlin.jvm.functions.Function0;

public final class ReplyTask implements Function0 {
    public final int mode;
    public final PeerChatParams navigator;
    public final ReplyView view;

    public ReplyTask(PeerChatParams navigator, ReplyView view, int mode) {
        this.mode = mode;
        this.navigator = navigator;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                navigator.onQuote.invoke(view.getId());
                return Unit.INSTANCE;
            default:
                navigator.onQuote.invoke(view.getId());
                return Unit.INSTANCE;
        }
    }
}
