/*
 * Click handler for a reaction: when invoked, it passes the captured message and the reaction's
 * emoji to params.onReact and returns Unit.
 */
package app.chat.ui;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.fenterio.app.data.remote.ReactionView;

public final class ReactionAction implements Function0 {

    /**
     * Every branch of invoke makes the same onReact call, so the kind value does not change the
     * result.
     */
    public final int kind;
    public final PeerChatParams params;
    public final UiMessage message;
    public final ReactionView reaction;

    public ReactionAction(PeerChatParams params, final UiMessage message,
                          ReactionView reaction, int kind) {
        this.kind = kind;
        this.params = params;
        this.message = message;
        this.reaction = reaction;
    }

    @Override
    public Object invoke() {
        switch (kind) {

            case 0:
                params.onReact.invoke(message, reaction.getEmoji());
                return Unit.INSTANCE;
            case 1:
                params.onReact.invoke(message, reaction.getEmoji());
                return Unit.INSTANCE;
            default:
                params.onReact.invoke(message, reaction.getEmoji());
                return Unit.INSTANCE;
        }
    }

}
