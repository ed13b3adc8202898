package forward

import androidx.compose.foundation.lazy.LazyListScope
import app.chat.ui.ChatItemContent

/** LazyColumn contents of the forward sheet; [kind] 6 lists [chats] as chat rows, and a tap hands the ChatView to [onForward]. */
class ForwardLambda(
    private val kind: Int,
    private val onForward: Function1<*, *>,
    private val chats: List<*>,
) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        when (kind) {
            6 -> {
                val row = ChatItemContent(chats, onForward as (Any?) -> Unit, 0)
                scope.items(chats.size) { index -> row(this, index) }
            }
        }
    }
}
