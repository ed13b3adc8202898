/*
 * Restart callback shared by two file composables. Kind 0 re-runs ChatScreenKt.ActionButton, and
 * any other kind re-runs PlaybackFlows.fileRow; both get the captured file, text and action plus
 * the composer passed in. Each path sets bit 1 on the captured flags before updateChangedFlags and
 * unboxes the integer argument without using it.
 */
package app.chat.ui;

import app.compose.Composer;
import app.compose.ComposeUtils;
import app.functions.BinaryAction;
import app.functions.Function0;
import app.io.FileRef;
import app.playback.PlaybackFlows;
import app.profile.ui.Unit;

public final class FileAction implements BinaryAction {

    /**
     * Selects the composable in invoke. Only 0 is special, so 1, 2 or -5 all pick fileRow.
     */
    public final int kind;
    public final FileRef item;
    public final String text;
    public final Function0 action;
    public final int changed;

    public FileAction(FileRef item, String text, Function0 action, int changed, int kind) {
        this.kind = kind;
        this.item = item;
        this.text = text;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public Object invoke(final Object obj, final Object obj2) {
        final int i;
        switch (kind) {

            case 0:
                i = ComposeUtils.updateChangedFlags(changed | 1);
                ((Integer) obj2).intValue();
                ChatScreenKt.ActionButton(item, text, action, (Composer) obj, i);
                return Unit.INSTANCE;

            default:
                i = ComposeUtils.updateChangedFlags(changed | 1);
                ((Integer) obj2).intValue();
                PlaybackFlows.fileRow(item, text, action, (Composer) obj, i);
                return Unit.INSTANCE;
        }
    }

}
