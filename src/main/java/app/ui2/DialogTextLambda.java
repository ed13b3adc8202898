/*
 * Composable text lambdas for profile dialogs, with three shared instances created in the static
 * block and told apart by variant. invoke passes a fixed message through LocaleStrings.translate
 * and hands it, with a colour token and the composer, to H2_2.b, unless Compose lets the call
 * skip.
 */
package app.ui2;

import K.H2_2;

import androidx.compose.runtime.Composer;

import app.drawing.LocaleStrings;
import app.ui3.ColorSchemeTokens;
import kotlin.Unit;

public final class DialogTextLambda implements M5.e_2 {
    public static final DialogTextLambda aboutMe;
    public static final DialogTextLambda cannotWrite;
    public static final DialogTextLambda deleteFriend;
    /**
     * 0 gives the delete-from-friends prompt, 1 the blocking notice, and any other value the
     * about-me prompt, because the switch sends everything past 1 to default.
     */
    public final int variant;

    static {
        DialogTextLambda dialogTextLambda = new DialogTextLambda(0);
        deleteFriend = dialogTextLambda;
        DialogTextLambda dialogTextLambda2 = new DialogTextLambda(1);
        cannotWrite = dialogTextLambda2;
        DialogTextLambda dialogTextLambda3 = new DialogTextLambda(2);
        aboutMe = dialogTextLambda3;
    }

    public DialogTextLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // The body is skipped only when the low two bits of the changed flags are 2 and
                // the composer is skipping; otherwise the text is emitted.
                if ((((Number) obj2).intValue() & 3) != 2 || !((Composer) obj).getSkipping()) {
                    // Only variant 0 uses ColorSchemeTokens.m(); variants 1 and 2 use n().
                    H2_2.b(LocaleStrings.translate("Удалить из друзей?"), null, ColorSchemeTokens.m(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (Composer) obj, 0, 0, 131066);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                if ((((Number) obj2).intValue() & 3) != 2 || !((Composer) obj).getSkipping()) {
                    H2_2.b(LocaleStrings.translate("Этот игрок не сможет вам писать и не увидит, когда вы в сети."), null, ColorSchemeTokens.n(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (Composer) obj, 0, 0, 131066);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if ((((Number) obj2).intValue() & 3) != 2 || !((Composer) obj).getSkipping()) {
                    H2_2.b(LocaleStrings.translate("Несколько слов о себе"), null, ColorSchemeTokens.n(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (Composer) obj, 0, 0, 131066);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
