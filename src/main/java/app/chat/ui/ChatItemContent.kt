/*
 * Renders one row of a lazy list from an untyped item list, choosing the layout by a mode fixed at
 * construction. In mode 0 each item is cast to ChatView and shown as an avatar plus a title. In
 * any other mode each item is cast to String and shown as a bold name with an @handle line below
 * it. Tapping a row passes the item itself to the click callback. The companion holds two header
 * lambdas that can be placed as list items.
 */
package app.chat.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat2.MenuContent
import avatar.Avatar
import com.fenterio.app.data.remote.ChatView
import theme.TextPrimary
import theme.TextSecondary
import util.handleOf

/**
 * Row content for a lazy list; [switchIndex] 0 renders [ChatView] items, otherwise plain user names.
 */
class ChatItemContent(
    private val items: List<*>,
    private val onItemClick: (Any?) -> Any?,
    private val switchIndex: Int
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (switchIndex) {
            0 -> {
                // This cast throws if the list holds anything but ChatView in mode 0, so the items
                // and switchIndex must always be supplied as a matching pair.
                val view = items[index] as ChatView
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onItemClick(view) }
                        .padding(
                            horizontal = 16.dp,
                            vertical = 8.dp
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The avatar is keyed by the nick, while the visible text is the title.
                    Avatar(view.nick, 46.dp)
                    Spacer(modifier = Modifier.width(14.dp))
                    // The title is cut to one line with an ellipsis; the name rows in the other
                    // mode have no line limit.
                    Text(
                        text = view.title,
                        color = TextPrimary,
                        fontSize = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }

            else -> {
                // In modes other than 0 every item must be a String, and the same string feeds the
                // avatar, the bold name and the handle.
                val s = items[index] as String
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onItemClick(s) }
                        .padding(
                            horizontal = 14.dp,
                            vertical = 8.dp
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Avatar(s, 46.dp)
                    Spacer(modifier = Modifier.width(12.dp))
                    Column {
                        Text(
                            text = s,
                            color = TextPrimary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        // The secondary line is the handle derived from the name by handleOf,
                        // prefixed with @.
                        Text(
                            text = "@" + handleOf(s),
                            color = TextSecondary,
                            fontSize = 13.sp
                        )
                    }
                }
            }
        }
    }

    /**
     * Each header builds a MenuContent with index 0 or 1 and invokes it on the item scope. Because
     * they are fields, the lambdas are created once and shared.
     */
    companion object {
        /** Home search's section headers (MenuContent 0 and 1). */
        @JvmField val peopleHeader: @Composable LazyItemScope.() -> Unit = { MenuContent(0)(this) }
        @JvmField val messagesHeader: @Composable LazyItemScope.() -> Unit = { MenuContent(1)(this) }
    }
}
