/*
 * Reads the text in textState, trims leading and trailing whitespace with Kotlin's trim, and
 * passes the result to onSubmit.b; both modes do the same.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.text.StringsKt;

public final class SubmitTrimmedTextAction implements M5.a_2 {
    public final int mode;
    public final M5.c_2 onSubmit;
    public final MutableState textState;

    public SubmitTrimmedTextAction(M5.c_2 onSubmit, MutableState textState, int mode) {
        this.mode = mode;
        this.onSubmit = onSubmit;
        this.textState = textState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // textState must hold a CharSequence. For example, "  hi " is submitted as "hi",
                // and text made only of spaces becomes an empty string.
                String string = StringsKt.trim((CharSequence) this.textState.getValue()).toString();
                this.onSubmit.b(string);
                return Unit.INSTANCE;
            default:
                String string2 = StringsKt.trim((CharSequence) this.textState.getValue()).toString();
                this.onSubmit.b(string2);
                return Unit.INSTANCE;
        }
    }
}
