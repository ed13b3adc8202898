/*
 * Renders one of two text lines for a block dialog as a Compose content lambda chosen by mode, and
 * both read a name from state, using fallbackText when that name is empty. Mode 0 inserts the name
 * into a confirmation prompt through LocaleStrings.format and uses ColorSchemeTokens.m(). Any
 * other mode shows the bare name with ColorSchemeTokens.n().
 */
package app.ui2;

import K.H2_2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;

import app.drawing.LocaleStrings;
import app.ui3.ColorSchemeTokens;
import kotlin.Unit;

public final class BlockDialogLambda implements M5.e_2 {
    public final MutableState state;
    public final int mode;
    public final String fallbackText;

    public BlockDialogLambda(MutableState state, String fallbackText, int mode) {
        this.mode = mode;
        this.state = state;
        this.fallbackText = fallbackText;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // The second argument carries Compose's changed flags, and the body is skipped
                // only when their low two bits equal 2 and the composer reports skipping. For
                // example, flags 6 give 6 & 3 = 2 and may skip, while flags 1 give 1 and render.
                if ((((Number) obj2).intValue() & 3) != 2 || !((Composer) obj).getSkipping()) {
                    String str = (String) this.state.getValue();
                    // An empty name counts as missing, and state must hold a non-null String or
                    // the cast and length call fail.
                    if (str.length() == 0) {
                        str = this.fallbackText;
                    }
                    H2_2.b(LocaleStrings.format("Заблокировать %s?", str), null, ColorSchemeTokens.m(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (Composer) obj, 0, 0, 131066);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if ((((Number) obj2).intValue() & 3) != 2 || !((Composer) obj).getSkipping()) {
                    String str2 = (String) this.state.getValue();
                    if (str2.length() == 0) {
                        str2 = this.fallbackText;
                    }
                    H2_2.b(str2, null, ColorSchemeTokens.n(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (Composer) obj, 0, 0, 131066);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
