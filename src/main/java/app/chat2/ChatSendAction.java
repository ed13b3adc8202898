/*
 * Captures a chat, a label, a store value, four callbacks and a flags int. On invoke, it passes
 * all of them along with its first argument to PlaybackFlows.ChatRow. The second invoke argument
 * is only cast to Integer, so anything else throws; its value is not used.
 */
package app.chat2;

import com.fenterio.app.data.remote.ChatView;

import kotlin.Unit;
import playback.PlaybackFlows;

public final class ChatSendAction implements M5.e_2 {
    public final ChatView chat;
    public final String label;
    public final Z.q_2 store;
    public final M5.a_2 onSend;
    public final M5.a_2 onRetry;
    public final M5.a_2 onDismiss;
    public final M5.a_2 onClose;
    public final int flags;

    public ChatSendAction(ChatView chat, String label, Z.q_2 store, M5.a_2 onSend, M5.a_2 onRetry, M5.a_2 onDismiss, M5.a_2 onClose, int flags) {
        this.chat = chat;
        this.label = label;
        this.store = store;
        this.onSend = onSend;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.onClose = onClose;
        this.flags = flags;
    }

    @Override // M5.e_2
    public final Object invoke(Object composerArg, Object changedArg) {
        N.p_2 composer = (N.p_2) composerArg;
        ((Integer) changedArg).intValue();
        // The stored flags with bit 0 set go through N.d_2.c0; flags 6 becomes 6 | 1 = 7 before
        // that call.
        int changed = N.d_2.c0(this.flags | 1);
        PlaybackFlows.ChatRow(this.chat, this.label, this.store, this.onSend, this.onRetry, this.onDismiss, this.onClose, composer, changed);
        return Unit.INSTANCE;
    }
}
