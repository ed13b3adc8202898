package app.chat.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

/**
 * The zoom callback of one media viewer page: the page the pager shows writes its zoomed flag
 * into [zoomed], which turns paging off while the photo is zoomed.
 */
class DraftMapper(
    private val pagerState: PagerState,
    private val page: Int,
    private val zoomed: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(isZoomed: Boolean) {
        // A neighbouring page composed during a swipe does not touch the flag.
        if (pagerState.currentPage == page) zoomed.value = isZoomed
    }
}
