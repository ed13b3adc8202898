package app.cache;

import app.drawing.LocaleStrings;
import app.profile.ui.VoidResult;
import clipboard.ClipboardHandle;
import clipboard.SystemClipboard;
import com.fenterio.app.data.remote.GroupView;
import functions.Action;
import runtime.MutableState2;
import text.ClipboardData;

import java.util.List;

/**
 * variant changes nothing here: every value copies group.inviteLink and posts the same localized
 * message.
 */
public final class CopyLinkAction implements Action {
    public final int variant;
    public final ClipboardHandle $clipboard;
    public final GroupView $group;
    public final MutableState2 $message;

    public CopyLinkAction(ClipboardHandle clipboard, GroupView group, MutableState2 message, int variant) {
        this.variant = variant;
        this.$clipboard = clipboard;
        this.$group = group;
        this.$message = message;
    }

    @Override // Action
    public final Object invoke() {
        VoidResult done = VoidResult.INSTANCE;
        MutableState2 message = this.$message;
        ClipboardHandle clipboard = this.$clipboard;
        GroupView group = this.$group;
        switch (this.variant) {
            case 0:
                {
                    // The clipboard handle must actually be a SystemClipboard, otherwise the cast
                    // throws before anything is copied.
                    ClipboardData data = new ClipboardData(group.inviteLink, null, 6);
                    ((SystemClipboard) clipboard).copyText(data);
                    String text = LocaleStrings.localize("\u0421\u0441\u044b\u043b\u043a\u0430 \u0441\u043a\u043e\u043f\u0438\u0440\u043e\u0432\u0430\u043d\u0430");
                    List list = GroupScreens.emptyList;
                    // The message is set only after copyText returns, so a failed copy leaves the
                    // previous message in place.
                    message.setValue(text);
                    return done;
                }
            default:
                {
                    ClipboardData data = new ClipboardData(group.inviteLink, null, 6);
                    ((SystemClipboard) clipboard).copyText(data);
                    String text = LocaleStrings.localize("\u0421\u0441\u044b\u043b\u043a\u0430 \u0441\u043a\u043e\u043f\u0438\u0440\u043e\u0432\u0430\u043d\u0430");
                    List list = GroupScreens.emptyList;
                    message.setValue(text);
                    return done;
                }
        }
    }
}
