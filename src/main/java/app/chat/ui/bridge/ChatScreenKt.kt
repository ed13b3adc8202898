package app.chat.ui.bridge

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.chat.ui.ChatViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The chat screen's functions (app.chat.ui.ChatScreenKt) as compiled Kotlin code calls them, by the
 * file's class name and with an explicit composer, which Kotlin source cannot do: each hands on
 * to the function in ChatScreen.kt. Java calls ChatScreenKt itself.
 */
object ChatScreenKt {
    /** The pinned message bar, run through a composable lambda called with that composer. */
    @JvmStatic
    fun PinnedMessageBar(text: String, onClick: () -> Unit, onUnpin: (() -> Unit)?, composer: Composer, changed: Int) {
        val bar: @Composable () -> Unit = { app.chat.ui.PinnedMessageBar(text, onClick, onUnpin) }
        @Suppress("UNCHECKED_CAST")
        (bar as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @JvmStatic
    fun scrollToMessage(scope: CoroutineScope, list: List<*>, state: LazyListState, viewModel: ChatViewModel, id: Long) =
        app.chat.ui.scrollToMessage(scope, list, state, viewModel, id)
}
