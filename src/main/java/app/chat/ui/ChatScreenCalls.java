package app.chat.ui;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The chat screen's composables in their compiled form (composer and changed bits last), for
 * compiled Kotlin bodies, which cannot name ChatScreenKt nor pass a composer themselves.
 */
public final class ChatScreenCalls {
    private ChatScreenCalls() {
    }

    /** ChatScreenKt.PinnedMessageBar(text, onClick, onUnpin). */
    public static void PinnedMessageBar(String text, Function0<Unit> onClick, Function0<Unit> onUnpin, Composer composer, int changed) {
        ChatScreenKt.PinnedMessageBar(text, onClick, onUnpin, composer, changed);
    }
}
