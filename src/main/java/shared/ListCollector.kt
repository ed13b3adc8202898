package shared

import androidx.compose.runtime.MutableState
import app.chat.ui.ChatViewModel
import app.chat.ui.UiMessage
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects list-scroll values for the chat screen, picked by kind. Kind 10 takes the index of the
 * newest visible message (ListStateBlock mode 1; the list is drawn bottom-up) and asks the view model
 * ([target]) for the older page once it is among the last [PRELOAD] of [pages], a screen or so; loadMore itself drops a request while one is
 * running. Kind 11 (SubscriptionCollector, also named A.v0 there) takes the index of the newest
 * visible message (ChatMenuState mode 2) and raises the id of the newest message seen ([target], a
 * state of Long; ScrollToBottomButton's badge counts the incoming ones above it) to that message's
 * id; it never goes down.
 */
class ListCollector(val pages: List<*>, val kind: Int, val target: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val index = value as Int
        when (kind) {
            10 -> if (pages.isNotEmpty() && index >= pages.size - PRELOAD) (target as ChatViewModel).loadMore()
            else -> {
                val seen = (pages.getOrNull(index) as UiMessage?)?.messageId ?: return
                @Suppress("UNCHECKED_CAST")
                val lastRead = target as MutableState<Long>
                lastRead.value = maxOf(lastRead.value, seen)
            }
        }
    }

    private companion object {
        const val PRELOAD = 30
    }
}
