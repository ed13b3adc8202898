/*
 * Handles taps on a media message inside a pointer-input block. One detector routes each gesture:
 * a double tap goes to ActionCallbackLambda, a long press goes to MediaActionLambda, and a single
 * tap only calls onFinish.
 */
package app.chat.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import app.media.actions.MediaActionLambda
import kotlinx.coroutines.CoroutineScope
import messages.MessageSink
import player.MediaPlayerStore

class SendMediaLambda(
    private val message: UiMessage,
    private val mediaStore: MediaPlayerStore,
    private val scope: CoroutineScope,
    private val client: ChatClient,
    private val sink: MessageSink,
    private val onFinish: () -> Unit,
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(pointerScope: PointerInputScope) {
        // Suspends for as long as the pointer input is active. Because a double-tap handler is
        // set, a single tap fires only after the double-tap timeout has passed.
        pointerScope.detectTapGestures(
            onDoubleTap = ActionCallbackLambda(
                message = message,
                mediaStore = mediaStore,
                scope = scope,
                client = client,
                sink = sink,
            ),
            onLongPress = MediaActionLambda(
                mediaStore = mediaStore,
                message = message,
                client = client,
                onFinish = onFinish,
            ),
            onTap = { onFinish() },
        )
    }
}
