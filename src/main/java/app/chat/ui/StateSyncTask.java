package app.chat.ui;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import java.util.Set;
import androidx.compose.runtime.MutableState;

/**
 * Writes one value into a MutableState. Modes 1 and 2 store the message itself, and mode 0 and
 * any other mode store a one-element set of its messageId.
 */
public final class StateSyncTask implements Function0 {
    public final int mode;
    public final UiMessage request;
    public final MutableState state;

    public StateSyncTask(UiMessage target, MutableState selectedSet, int mode) {
        this.mode = mode;
        this.request = target;
        this.state = selectedSet;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                // This replaces the whole held value instead of adding to it.
                Set set = SetsKt.setOf(request.messageId);
                state.setValue(set);
                return Unit.INSTANCE;
            case 1:
                state.setValue(request);
                return Unit.INSTANCE;
            case 2:
                state.setValue(request);
                return Unit.INSTANCE;
            default:
                Set set2 = SetsKt.setOf(request.messageId);
                state.setValue(set2);
                return Unit.INSTANCE;
        }
    }
}
