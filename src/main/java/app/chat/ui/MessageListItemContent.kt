/*
 * Renders one row of a lazy message list. From the neighbouring entries at index + 1 and index - 1
 * it decides on a date header, an unread banner, vertical spacing and whether the bubble gets a
 * tail. It then passes these, with selection, pinning and highlight flags, to renderMessageRow.
 */
package app.chat.ui

import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.formatRelativeDate
import app.chat.isSameDay
import app.ui.SectionHeader
import java.util.Calendar

internal class MessageListItemContent(
    val items: List<UiMessage>,
    val messages: List<UiMessage>,
    val profile: PeerChatParams,
    val firstUnreadId: MutableState<Long>,
    val selectedIds: MutableState<Set<Long>>,
    val lastOwnId: MutableState<Long>,
    val pendingHighlight: MutableState<Pair<UiMessage?, Long>?>,
    val pinnedIds: MutableState<Set<Long>>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val row = items[index]
        val newer = messages.getOrNull(index + 1)
        val older = messages.getOrNull(index - 1)
        // A date header is shown when the next item in the list is missing or from another day
        val showDate = newer == null ||
            !isSameDay(
                Calendar.getInstance().apply { timeInMillis = newer.timestamp },
                Calendar.getInstance().apply { timeInMillis = row.timestamp }
            )
        // newer is non-null whenever showDate is false. Grouping needs the same side, the same
        // sender, neither item a service item and a timestamp difference under five minutes
        // (300000 ms); 12:00:00 and 12:04:30 differ by 270000, so they group.
        val sameDayConsecutiveAfter = !showDate && newer!!.mine == row.mine &&
            (row.timestamp - newer.timestamp) < 5 * 60_000L && newer.from == row.from && newer.kind != "service" && row.kind != "service"
        // A row gets a tail when its index - 1 neighbour is missing, on another day, from another
        // side or sender, five or more minutes apart, or a service item.
        val isLastInGroup = older == null ||
            !isSameDay(
                Calendar.getInstance().apply { timeInMillis = row.timestamp },
                Calendar.getInstance().apply { timeInMillis = older.timestamp }
            ) || older.mine != row.mine || (older.timestamp - row.timestamp) >= 5 * 60_000L || older.from != row.from || older.kind == "service"
        val showTail = isLastInGroup

        Column(
            modifier = with(scope) {
                // Fades in over 220 ms, fades out over 160 ms, and springs when moved.
                Modifier.animateItem(
                    fadeInSpec = tween(durationMillis = 220),
                    placementSpec = spring(stiffness = 400f),
                    fadeOutSpec = tween(durationMillis = 160),
                )
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (showDate) {
                SectionHeader(formatRelativeDate(row.timestamp))
            }
            // The banner goes above the row whose id matches messagesOf(firstUnreadId), except at
            // index 0.
            if (row.messageId == messagesOf(firstUnreadId) && index > 0) {
                UnreadBanner()
            }
            // Grouped rows get 2dp spacing and others 8dp, and the same grouping flag is passed
            // inverted. The remaining flags compare this row's id with the state holders.
            renderMessageRow(
                row,
                showTail,
                if (sameDayConsecutiveAfter) 2.dp else 8.dp,
                selectedIds.value.contains(row.messageId),
                row.messageId == lastOwnId.value,
                profile,
                pendingHighlight.value?.first?.messageId == row.messageId,
                !sameDayConsecutiveAfter,
                pinnedIds.value.contains(row.messageId),
            )
        }
    }
}
