/*
 * Renders one pager page of a message-viewer dialog. For each page it builds a counter line from
 * position, relative date and time, then shows a video dialog or a zoomable avatar dialog
 * depending on the message type.
 */
package app.chat.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.foundation.pager.PagerState
import app.drawing.LocaleStrings
import app.chat.formatRelativeDate
import i18n.timeFormatter
import java.util.Date

class DraftPagerContent(
    val items: List<UiMessage>,
    val labelProvider: (UiMessage) -> String,
    val pagerState: PagerState,
    val callbacks: () -> Unit,
    val scope: MutableState<Boolean>,
) : @Composable (PagerScope, Int) -> Unit {
    @Composable
    override fun invoke(pager: PagerScope, page: Int) {
        val message = items[page]
        val n = items.size
        // With 3 items, page 1 gives "2 из 3, ", and a single item gets no position prefix.
        val total = if (n > 1) LocaleStrings.format("%s из %s, ", page + 1, items.size) else ""
        val date = formatRelativeDate(message.timestamp)
        val time = timeFormatter.format(Date(message.timestamp))
        val counter = total + date + ", " + time
        if (message.isVideo()) {
            // The last flag is true only on the settled page, which lets the dialog act only when
            // it is in view.
            VideoDialog(message, labelProvider(message), counter, pagerState.currentPage == page, callbacks)
        } else {
            val avatarDesc = labelProvider(message)
            // The mapper is keyed on pagerState and page and is rebuilt only when they change.
            val onZoom = remember(pagerState, page) { DraftMapper(pagerState, page, scope) }
            AvatarZoomDialog(message, avatarDesc, counter, onZoom, callbacks)
        }
    }
}
