/*
 * Forwards one message tap to a PeerChatParams callback chosen by mode. Modes 0 and 1 append the
 * message's from or forwardedFrom field to a fixed prefix and pass the resulting link to onLink.
 * Modes 3 and 5 go to onPhoto and mode 6 goes to onComments. Modes 2 and 4 and any other value go
 * to onRetry with the message itself.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeepLinkTask implements Function0 {
    public final int mode;
    public final PeerChatParams navigator;
    public final UiMessage request;

    public DeepLinkTask(PeerChatParams navigator, UiMessage request, int mode) {
        this.mode = mode;
        this.navigator = navigator;
        this.request = request;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                // The link is built by plain string concatenation, so a null from yields the
                // prefix followed by the text null.
                navigator.onLink.invoke("chatapp://u/" + request.from);
                return Unit.INSTANCE;
            case 1:
                navigator.onLink.invoke("chatapp://u/" + request.forwardedFrom);
                return Unit.INSTANCE;
            case 2:
                navigator.onRetry.invoke(request);
                return Unit.INSTANCE;
            case 3:
                navigator.onPhoto.invoke(request);
                return Unit.INSTANCE;
            case 4:
                navigator.onRetry.invoke(request);
                return Unit.INSTANCE;
            case 5:
                navigator.onPhoto.invoke(request);
                return Unit.INSTANCE;
            case 6:
                navigator.onComments.invoke(request);
                return Unit.INSTANCE;
            default:
                navigator.onRetry.invoke(request);
                return Unit.INSTANCE;
        }
    }
}
