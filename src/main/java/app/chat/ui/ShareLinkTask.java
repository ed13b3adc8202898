/*
 * Copies the captured message's text to the Compose clipboard as an AnnotatedString; mode 0 and
 * all other modes do the same.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.AnnotatedString;
import java.util.Collections;

public final class ShareLinkTask implements Function0 {
    public final int mode;
    public final ClipboardManager sink;
    public final UiMessage request;

    public ShareLinkTask(ClipboardManager sink, UiMessage request, int mode) {
        this.mode = mode;
        this.sink = sink;
        this.request = request;
    }

    @Override
    public final Object invoke() {
        // The two empty lists are the span and paragraph styles, so the clipboard receives the
        // text with no styling.
        switch (mode) {
            case 0:
                ((ClipboardManager) sink).setText(new AnnotatedString(request.text, Collections.emptyList(), Collections.emptyList()));
                return Unit.INSTANCE;
            default:
                ((ClipboardManager) sink).setText(new AnnotatedString(request.text, Collections.emptyList(), Collections.emptyList()));
                return Unit.INSTANCE;
        }
    }
}
