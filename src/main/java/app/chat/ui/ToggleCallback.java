package app.chat.ui;

import androidx.compose.runtime.MutableState;
import java.util.List;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Mode 0 forwards a boolean to a Function1. Mode 1 runs one of two Function0 values.
 */
public final class ToggleCallback implements Function0 {
    public final int mode;
    public final boolean flag;
    public final Function callback;
    public final Object fallback;

    public ToggleCallback(Function0 function0, Function0 function02, boolean z) {
        this.mode = 1;
        this.flag = z;
        this.callback = function0;
        this.fallback = function02;
    }

    public ToggleCallback(Function1 valueInsertLambda, boolean z, MutableState mutableState2) {
        this.mode = 0;
        this.callback = valueInsertLambda;
        this.flag = z;
        this.fallback = mutableState2;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object obj = this.fallback;
        Object obj2 = this.callback;
        boolean z = this.flag;
        switch (this.mode) {
            case 0:
                Function1 valueCallback = (Function1) obj2;
                boolean z2 = false;
                // Mode 0 passes the state's value only when flag is set; otherwise it passes
                // false.
                if (z) {
                    List list = ChatUiKt.reactionEmojis;
                    z2 = Boolean.valueOf(((Boolean) ((MutableState) obj).getValue()).booleanValue());
                }
                valueCallback.invoke(z2);
                break;
            default:
                // Mode 1: true runs callback, false runs fallback.
                if (z) {
                    ((Function0) obj2).invoke();
                    break;
                } else {
                    ((Function0) obj).invoke();
                    break;
                }
        }
        return unit;
    }
}
