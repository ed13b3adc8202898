package app.chat.ui;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.c_2;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * Composable slot with two variants chosen by mode; both draw message metadata only under a
 * condition.
 */
public final class ContentPlaceholder implements Function2 {
    public final int mode;
    public final UiMessage message;
    public final long timestamp;

    public ContentPlaceholder(UiMessage message, long timestamp, int mode) {
        this.mode = mode;
        this.message = message;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.mode) {
            case 0:
                ComposerImpl composer = (ComposerImpl) o;
                // Low two bits equal to 2 mean no input changed, so the group can be skipped when
                // the composer allows it.
                if ((((Number) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else if (StringsKt.isBlank(this.message.body)) {
                    MessageViewKt.renderMetadata(this.message, this.timestamp, null, composer, 0, 4);
                }
                return Unit.INSTANCE;

            default:
                ComposerImpl composer2 = (ComposerImpl) o;
                if ((((Number) o1).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else if (this.message.reactions.isEmpty()) {
                    // Each branch has its own group key, so switching between them replaces the
                    // group instead of reusing it.
                    composer2.startReplaceGroup(643494901);
                    MessageViewKt.renderMetadata(this.message, this.timestamp, null, composer2, 0, 4);
                    composer2.endReplaceGroup();
                } else {
                    composer2.startReplaceGroup(643495709);
                    // With reactions present, a zero-width box keeps the slot filled without
                    // taking space.
                    BoxKt.Box(c_2.n(Modifier.Companion, 0f), composer2, 0);
                    composer2.endReplaceGroup();
                }
                return Unit.INSTANCE;
        }
    }
}
