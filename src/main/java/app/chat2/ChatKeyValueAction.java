package app.chat2;

import androidx.compose.runtime.MutableState;

import com.fenterio.app.data.remote.ChatView;
import kotlin.Unit;

public final class ChatKeyValueAction implements M5.a_2 {
    public final int kind;
    public final ChatView chat;
    public final MutableState<Object> state;

    public ChatKeyValueAction(ChatView chat, MutableState<Object> state, int kind) {
        this.kind = kind;
        this.chat = chat;
        this.state = state;
    }

    @Override // M5.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue(this.chat);
                return Unit.INSTANCE;
            default:
                ChatView chatView = this.chat;
                // title and nick, separated by U+0001
                this.state.setValue(chatView.getTitle() + "\u0001" + chatView.getNick());
                return Unit.INSTANCE;
        }
    }
}
