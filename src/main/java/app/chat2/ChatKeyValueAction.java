package app.chat2;

import N.b0_2;

import com.fenterio.app.data.remote.ChatView;

public final class ChatKeyValueAction implements M5.a_2 {
    public final int kind;
    public final ChatView chat;
    public final b0_2 state;

    public ChatKeyValueAction(ChatView chat, b0_2 state, int kind) {
        this.kind = kind;
        this.chat = chat;
        this.state = state;
    }

    @Override // M5.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue(this.chat);
                return app.profile.ui.D_2.a;
            default:
                ChatView chatView = this.chat;
                // title and nick, separated by U+0001
                this.state.setValue(chatView.title + "\u0001" + chatView.nick);
                return app.profile.ui.D_2.a;
        }
    }
}
