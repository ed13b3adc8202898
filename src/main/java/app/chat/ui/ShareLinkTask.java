package app.chat.ui;

import app.profile.ui.Unit;
import functions.Function0;
import platform.ClipboardHandle;
import platform.ClipboardManager;
import text.ClipboardData;

/**
 * Copies the message text to the clipboard. Both branches do the same thing, so mode does not
 * change the result.
 */
public final class ShareLinkTask implements Function0 {
    public final int mode;
    public final ClipboardHandle sink;
    public final UiMessage request;

    public ShareLinkTask(ClipboardHandle sink, UiMessage request, int mode) {
        this.mode = mode;
        this.sink = sink;
        this.request = request;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                ((ClipboardManager) sink).setClip(new ClipboardData(request.text, null, 6));
                return Unit.INSTANCE;
            default:
                ((ClipboardManager) sink).setClip(new ClipboardData(request.text, null, 6));
                return Unit.INSTANCE;
        }
    }
}
