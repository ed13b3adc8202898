/*
 * Copies a group's invite value to the clipboard and then puts a localized confirmation text into
 * the shared $message state. Both branches of invoke run the same steps, so the variant given to
 * the constructor does not change the result.
 */
package app.cache;

import app.drawing.LocaleStrings;
import kotlin.Unit;
import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.AnnotatedString;
import com.fenterio.app.data.remote.GroupView;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

import java.util.List;

public final class CopyLinkAction implements Function0 {
    public final int variant;
    public final ClipboardManager $clipboard;
    public final GroupView $group;
    public final MutableState $message;

    public CopyLinkAction(ClipboardManager clipboard, GroupView group, MutableState message, int variant) {
        this.variant = variant;
        this.$clipboard = clipboard;
        this.$group = group;
        this.$message = message;
    }

    @Override // Action
    public final Object invoke() {
        Unit done = Unit.INSTANCE;
        MutableState message = this.$message;
        ClipboardManager clipboard = this.$clipboard;
        GroupView group = this.$group;
        // Variant 0 and every other value do the same work. Each builds an AnnotatedString from
        // getInvite() with empty span and paragraph style lists, sets it on the clipboard and
        // stores the localized escaped string in $message.
        switch (this.variant) {
            case 0:
                {
                    AnnotatedString data = new AnnotatedString(group.getInvite(), java.util.Collections.emptyList(), java.util.Collections.emptyList());
                    // The clipboard is written before $message is set. If setText throws, the
                    // confirmation is never stored.
                    clipboard.setText(data);
                    String text = LocaleStrings.localize("\u0421\u0441\u044b\u043b\u043a\u0430 \u0441\u043a\u043e\u043f\u0438\u0440\u043e\u0432\u0430\u043d\u0430");
                    List list = GroupScreens.emptyList;
                    message.setValue(text);
                    // Returns Unit.INSTANCE as the Function0 result. The caller gets no value
                    // back.
                    return done;
                }
            default:
                {
                    AnnotatedString data = new AnnotatedString(group.getInvite(), java.util.Collections.emptyList(), java.util.Collections.emptyList());
                    clipboard.setText(data);
                    String text = LocaleStrings.localize("\u0421\u0441\u044b\u043b\u043a\u0430 \u0441\u043a\u043e\u043f\u0438\u0440\u043e\u0432\u0430\u043d\u0430");
                    List list = GroupScreens.emptyList;
                    message.setValue(text);
                    return done;
                }
        }
    }
}
