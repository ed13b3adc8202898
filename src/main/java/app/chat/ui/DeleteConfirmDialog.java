package app.chat.ui;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.unit.TextUnitKt;
import app.drawing.LocaleStrings;
import app.ui3.ColorSchemeTokens;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Title text for the delete confirmation; count picks the wording.
 */
public final class DeleteConfirmDialog implements Function2 {
    public final int count;

    public DeleteConfirmDialog(int i) {
        this.count = i;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        ComposerImpl composer = (ComposerImpl) o;
        if ((((Number) o2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        int i = this.count;
        // Count 1 uses a fixed sentence without a number. Any other count, including 0, is
        // formatted with the number and one of three forms chosen by pluralize.
        K.H2_2.b(i == 1 ? LocaleStrings.translate("Удалить сообщение?") : LocaleStrings.format("Удалить %s %s?", new Object[]{Integer.valueOf(i), ChatUiKt.pluralize(i, LocaleStrings.translate("сообщение"), LocaleStrings.translate("сообщения"), LocaleStrings.translate("сообщений"))}), null, ColorSchemeTokens.primaryColor(), TextUnitKt.getSp(19), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
        return Unit.INSTANCE;
    }
}
