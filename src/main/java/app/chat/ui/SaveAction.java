package app.chat.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import app.drawing.LocaleStrings;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

/**
 * Click handler with two behaviours picked by which constructor ran: mode 0 saves to the gallery,
 * mode 1 shows a saving label and then saves a video.
 */
public final class SaveAction implements Function0 {
    public final int mode;
    public final CoroutineScope scope;
    public final MutableState state;
    public final Context context;
    public final UiMessage message;

    /**
     * Sets mode 1. The overloads differ only in parameter order, so argument order decides the
     * behaviour.
     */
    public SaveAction(CoroutineScope scope, MutableState state, Context context, UiMessage message) {
        this.mode = 1;
        this.scope = scope;
        this.state = state;
        this.context = context;
        this.message = message;
    }

    public SaveAction(CoroutineScope scope, Context context, UiMessage message, MutableState state) {
        this.mode = 0;
        this.scope = scope;
        this.context = context;
        this.message = message;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = this.scope;
        Context context = this.context;
        UiMessage message = this.message;
        MutableState state = this.state;
        switch (mode) {
            case 0:
                // Returns at once; any update to state comes from the launched task.
                X5.z_2.u(scope, null, null, (s, c) -> new SaveToGalleryLambda(context, message, state).invoke((CoroutineScope) s, (Continuation) c), 3);
                return unit;

            default:
                String text = LocaleStrings.translate("Сохранение…");
                // The label is written synchronously, before the task is scheduled, so it is
                // visible while the save runs.
                state.setValue(text);
                X5.z_2.u(scope, null, null, new SaveVideoTask(context, message, state, null), 3);
                return unit;
        }
    }
}
