/*
 * Lets the composer re-run CropScreens.confirmDialog on its own, using the dismiss and confirm
 * callbacks, enabled flag, state, content, title, value-change and selection functions captured
 * from the first call. Nothing is computed here; the captured values are forwarded unchanged apart
 * from the changed flags. The second invoke argument is only checked as an Integer.
 */
package app.imagecrop;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import N.d_2;
import androidx.compose.runtime.Composer;

public final class CropRectLambda implements Function2<Object, Object, Object> {
    public final Function0 onDismiss;
    public final Function0 onConfirmRect;
    public final boolean enabled;
    public final Function3 state;
    public final Function2 content;
    public final String title;
    public final Function1 onValueChange;
    public final Function2 selection;
    public final int changed;
    public final int defaultFlags;

    public CropRectLambda(Function0 onDismiss, Function0 onConfirmRect, boolean enabled, Function3 state, Function2 content, String title, Function1 onValueChange, Function2 selection, int changed, int defaultFlags) {
        this.onDismiss = onDismiss;
        this.onConfirmRect = onConfirmRect;
        this.enabled = enabled;
        this.state = state;
        this.content = content;
        this.title = title;
        this.onValueChange = onValueChange;
        this.selection = selection;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Arguments go out in the order the constructor stored them. The low bit of changed is
        // forced on before d_2.c0. defaultFlags is passed untouched, so the defaults picked on the
        // first call are used again.
        CropScreens.confirmDialog(this.onDismiss, this.onConfirmRect, this.enabled, this.state, this.content, this.title, this.onValueChange, this.selection, composer, d_2.c0(this.changed | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
