package shared

import app.chat.ui.ChatViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects list-scroll values for the chat screen, picked by kind. Kind 10 takes the index of the
 * oldest visible message (ListStateBlock mode 1) and asks the view model for the older page once
 * it is among the last [PRELOAD] of [pages]; loadMore itself drops a request while one is running.
 */
class ListCollector(val pages: List<*>, val kind: Int, val viewModel: ChatViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val index = value as Int
        if (pages.isNotEmpty() && index >= pages.size - PRELOAD) viewModel.loadMore()
    }

    private companion object {
        const val PRELOAD = 5
    }
}
