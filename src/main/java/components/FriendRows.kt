/*
 * Draws the friends list's section titles and person rows. Each static entry packs its arguments
 * and invokes a private composable lambda through K.composable with the caller's composer.
 * friendRow first resolves the default bits into a FriendRowCall, and friendRow_ then lays out the
 * avatar, the name, the subtitle or last-seen line, and the optional trailing content.
 */
package components

import K.composable

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.drawing.LastSeenFormatter
import app.ui3.ColorSchemeTokens
import app.avatar.UserAvatar
import com.fenterio.app.data.remote.FriendView

/**
 * Rows of the friends list, called from its compiled item lambdas with their composer.
 */
object FriendRows {
    /** A section title ("Отправленные", ...) above a group of rows. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun sectionHeader(text: String, composer: Composer, changed: Int) {
        // The changed bits passed to the lambda are always 0, not the caller's value.
        composable<(String, Composer, Int) -> Unit>(sectionHeader_)(text, composer, 0)
    }

    /**
     * One person: avatar, name (or nick), and [subtitle] or else their last-seen line; a tap runs
     * [onClick], a long press [onLongClick]; [trailing] (buttons) sits at the end. Bits of
     * [default]: 8 onLongClick, 16 subtitle, 32 trailing take their defaults (null).
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun friendRow(
        view: FriendView,
        modifier: Modifier?,
        onClick: () -> Any?,
        onLongClick: (() -> Any?)?,
        subtitle: String?,
        trailing: Any?,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        // A bit that is clear in default means the caller supplied that argument. For example,
        // default 24 (8 and 16) nulls onLongClick and subtitle but keeps trailing.
        fun given(bit: Int) = default and bit == 0
        // A null modifier becomes the empty Modifier, and a given trailing is cast to a
        // no-argument composable.
        val call = FriendRowCall(
            view,
            modifier ?: Modifier,
            onClick,
            if (given(8)) onLongClick else null,
            if (given(16)) subtitle else null,
            if (given(32)) trailing?.let { composable<@Composable () -> Unit>(it) } else null,
        )
        // The arguments travel as one FriendRowCall, so the lambda takes a single parameter plus
        // the composer and changed bits.
        composable<(FriendRowCall, Composer, Int) -> Unit>(friendRow_)(call, composer, 0)
    }
}

private class FriendRowCall(
    val view: FriendView,
    val modifier: Modifier,
    val onClick: () -> Any?,
    val onLongClick: (() -> Any?)?,
    val subtitle: String?,
    val trailing: (@Composable () -> Unit)?,
)

private val sectionHeader_: @Composable (String) -> Unit = { text ->
    Text(
        text,
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 6.dp),
        color = ColorSchemeTokens.muted(),
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

/**
 * combinedClickable needs the experimental foundation opt-in; without an onLongClick, only taps
 * are handled.
 */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
private val friendRow_: @Composable (FriendRowCall) -> Unit = { c ->
    Row(
        c.modifier.fillMaxWidth()
            .combinedClickable(onLongClick = c.onLongClick?.let { { it(); Unit } }, onClick = { c.onClick() })
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The avatar is 44 dp and shows the title, or the nick when the title is empty, matching
        // the text beside it.
        UserAvatar(c.view.nick, 44, name = c.view.title.ifEmpty { c.view.nick })
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column the remaining width, so the trailing content stays
        // pinned at the row's end.
        Column(Modifier.weight(1f)) {
            Text(
                c.view.title.ifEmpty { c.view.nick },
                color = ColorSchemeTokens.textPrimary(),
                fontSize = 16.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // A given subtitle replaces the last-seen line; the accent colour is used only for the
            // last-seen line of someone online.
            Text(
                c.subtitle ?: LastSeenFormatter.formatLastSeen(c.view.lastSeen, c.view.online),
                color = if (c.subtitle == null && c.view.online) ColorSchemeTokens.accent() else ColorSchemeTokens.muted(),
                fontSize = 13.sp,
                maxLines = 1,
            )
        }
        // Without trailing content, the text column alone fills the rest of the row.
        c.trailing?.invoke()
    }
}
