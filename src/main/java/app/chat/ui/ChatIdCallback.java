package app.chat.ui;

import com.fenterio.app.data.remote.ChatView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Every mode passes view.nick to the callback; mode only separates instances.
 */
public final class ChatIdCallback implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final ChatView view;

    public ChatIdCallback(Function1 valueInsertLambda, ChatView chatView, int i) {
        this.mode = i;
        this.callback = valueInsertLambda;
        this.view = chatView;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.callback.invoke(this.view.getNick());
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.view.getNick());
                return Unit.INSTANCE;
        }
    }
}
