package app.chat.ui

import a6.*
import androidx.compose.foundation.lazy.LazyListState

internal suspend fun RefreshCoroutine(
    listState: LazyListState,
    pages: List<Any>,
    viewModel: ChatViewModel
) {
    // ListStateBlock mode 1 supplies what ListCollector receives along with pages and viewModel.
    a6.N_2.h(N.d_2.Z(ListStateBlock(listState, 1))).b(
        shared.ListCollector(pages, 10, viewModel)
    )
}
