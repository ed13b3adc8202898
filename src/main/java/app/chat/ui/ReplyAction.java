/*
 * Restart callback for a reply preview. invoke casts its first argument to a Composer and re-runs
 * MessageViewKt.renderReplyPreview with the reply, text, author, time, modifier and action
 * captured at construction. The second argument is unboxed as an Integer but not used.
 */
package app.chat.ui;

import app.compose.Composer;
import app.compose.ComposeUtils;
import app.foundation.Modifier;
import app.functions.BinaryAction;
import app.functions.Function0;
import app.profile.ui.Unit;
import com.fenterio.app.data.remote.ReplyView;

public final class ReplyAction implements BinaryAction {

    public final ReplyView reply;
    public final String text;
    public final long author;
    public final long time;
    public final Modifier modifier;
    public final Function0 action;
    public final int changed;

    public ReplyAction(ReplyView reply, String text, long author, long time,
                       Modifier modifier, Function0 action, int changed) {
        this.reply = reply;
        this.text = text;
        this.author = author;
        this.time = time;
        this.modifier = modifier;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public Object invoke(final Object obj, final Object obj2) {
        final Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORing in 1 before updateChangedFlags turns a captured 0 into 1 and leaves an odd value
        // such as 3 unchanged.
        final int i = ComposeUtils.updateChangedFlags(changed | 1);
        MessageViewKt.renderReplyPreview(reply, text, author, time, modifier, action, composer, i);
        return Unit.INSTANCE;
    }

}
