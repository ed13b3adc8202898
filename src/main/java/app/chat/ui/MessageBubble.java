package app.chat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * The message bubble (MessageViewKt.renderMessage) in its compiled form, for compiled Kotlin
 * bodies that draw sample messages with their own composer (the appearance preview).
 */
public final class MessageBubble {
    private MessageBubble() {
    }

    /** renderMessage(m, showTail, env, modifier, showName); bits 3 and 4 of default take modifier's and showName's defaults. */
    public static void render(UiMessage m, boolean showTail, PeerChatParams env, Modifier modifier, boolean showName, Composer composer, int changed, int defaults) {
        MessageViewKt.renderMessage(m, showTail, env, modifier, showName, composer, changed, defaults);
    }
}
