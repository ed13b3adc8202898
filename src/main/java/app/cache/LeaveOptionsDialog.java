/*
 * Draws one localized text inside a composable slot, picking from fixed strings by the isChannel
 * and isOwner flags. Variant 0 shows the shorter text in textPrimary, and every other variant
 * shows the longer text in textSecondary. Each invoke takes a Composer and an int of change flags.
 * When nothing needs redrawing it skips to the group end; otherwise it passes the chosen text and
 * color token to K.H2_2.b. The flags are fixed per instance, so a new instance is needed to change
 * which text appears.
 */
package app.cache;

import app.drawing.LocaleStrings;
import kotlin.Unit;
import app.ui3.ColorSchemeTokens;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

// Variant 0 draws the dialog title, any other variant the explanatory text.
public final class LeaveOptionsDialog implements Function2 {
    public final int variant;
    public final boolean isChannel;
    public final boolean isOwner;

    public LeaveOptionsDialog(int variant, boolean isChannel, boolean isOwner) {
        this.variant = variant;
        this.isChannel = isChannel;
        this.isOwner = isOwner;
    }

    @Override
    public final Object invoke(Object composerArg, Object flags) {
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // The low two bits of flags must equal 2 and the composer must report skipping
                    // before drawing is skipped. For example, flags 6 gives 6 & 3 = 2 and can
                    // skip, while flags 0 or 3 always redraws.
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        boolean isChannel = this.isChannel;
                        // The choice is tested in order: channel and owner gives the first string,
                        // channel alone gives the second, and any non-channel case gives the
                        // third. For example, isChannel false with isOwner true still yields the
                        // third string.
                        K.H2_2.b(LocaleStrings.localize(isChannel && this.isOwner
                                ? "\u0423\u0434\u0430\u043b\u0438\u0442\u044c \u043a\u0430\u043d\u0430\u043b?"
                                : isChannel
                                ? "\u041e\u0442\u043f\u0438\u0441\u0430\u0442\u044c\u0441\u044f \u043e\u0442 \u043a\u0430\u043d\u0430\u043b\u0430?"
                                : "\u041f\u043e\u043a\u0438\u043d\u0443\u0442\u044c \u0433\u0440\u0443\u043f\u043f\u0443?"),
                                null, ColorSchemeTokens.textPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                composer, 0, 0, 131066);
                    }
                    // Unit is returned whether the group was skipped or drawn.
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        boolean isOwner = this.isOwner;
                        boolean isChannel = this.isChannel;
                        // Four outcomes are tested in order: channel and owner, channel alone,
                        // owner of a non-channel, and neither flag. For example, isChannel true
                        // with isOwner false gives the second string, and both false gives the
                        // last.
                        K.H2_2.b(isChannel && isOwner
                                ? LocaleStrings.localize("\u041a\u0430\u043d\u0430\u043b \u043f\u0440\u043e\u043f\u0430\u0434\u0451\u0442 \u0443 \u0432\u0441\u0435\u0445 \u043f\u043e\u0434\u043f\u0438\u0441\u0447\u0438\u043a\u043e\u0432 \u0432\u043c\u0435\u0441\u0442\u0435 \u0441 \u043f\u043e\u0441\u0442\u0430\u043c\u0438. \u042d\u0442\u043e \u043d\u0435\u043b\u044c\u0437\u044f \u043e\u0442\u043c\u0435\u043d\u0438\u0442\u044c.")
                                : isChannel
                                ? LocaleStrings.localize("\u0412\u0435\u0440\u043d\u0443\u0442\u044c\u0441\u044f \u043c\u043e\u0436\u043d\u043e \u043f\u043e \u0441\u0441\u044b\u043b\u043a\u0435 \u043a\u0430\u043d\u0430\u043b\u0430.")
                                : isOwner
                                ? LocaleStrings.localize("\u041c\u043e\u0436\u043d\u043e \u043f\u0440\u043e\u0441\u0442\u043e \u0432\u044b\u0439\u0442\u0438, \u0433\u0440\u0443\u043f\u043f\u0430 \u043f\u0435\u0440\u0435\u0439\u0434\u0451\u0442 \u043a \u0434\u0440\u0443\u0433\u043e\u043c\u0443 \u0443\u0447\u0430\u0441\u0442\u043d\u0438\u043a\u0443, \u0438\u043b\u0438 \u0443\u0434\u0430\u043b\u0438\u0442\u044c \u0435\u0451 \u0443 \u0432\u0441\u0435\u0445.")
                                : LocaleStrings.localize("\u0412\u0435\u0440\u043d\u0443\u0442\u044c\u0441\u044f \u043f\u043e\u043b\u0443\u0447\u0438\u0442\u0441\u044f \u043f\u043e \u0441\u0441\u044b\u043b\u043a\u0435-\u043f\u0440\u0438\u0433\u043b\u0430\u0448\u0435\u043d\u0438\u044e."),
                                null, ColorSchemeTokens.textSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                composer, 0, 0, 131066);
                    }
                    // Unit is returned on both the skip path and the draw path.
                    return Unit.INSTANCE;
                }
        }
    }
}
