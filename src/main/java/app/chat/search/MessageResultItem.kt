/*
 * Draws one row of home's search results in a lazy list. It takes the row's hit by index, keeps a
 * remembered tap callback for that hit, and shows the avatar and title above the message body. The
 * body is run through marked, which splits it around each match of the query and bolds the
 * matches.
 */
package app.chat.search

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat2.ConnectionJob
import avatar.Avatar
import com.fenterio.app.data.remote.FoundView
import theme.TextPrimary
import theme.TextSecondary

/**
 * A message found by home's search (ChatActionsLambda kind 2): the chat's avatar and title over
 * the message, [query] marked in it. A tap hands the chat and the message id to [onOpen]
 * (ConnectionJob kind 1).
 */
class MessageResultItem(
    private val items: List<*>,
    private val onOpen: Function2<*, *, *>,
    private val query: String,
    private val kind: Int,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The list is untyped, so this cast throws if the entry at index is not a FoundView.
        val hit = items[index] as FoundView
        // Keyed on hit and onOpen, the callback is rebuilt only when one of them changes, not on
        // every recomposition.
        val onClick = remember(hit, onOpen) { ConnectionJob(onOpen, 1, hit) }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick.invoke() }
                .padding(horizontal = 14.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Avatar(hit.with, 46.dp)
            Spacer(modifier = Modifier.width(12.dp))
            Column {
                // An empty title falls back to the peer's id in with.
                Text(
                    text = hit.title.ifEmpty { hit.with },
                    color = TextPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // Trimming lets " cat " still match "Cat" in the body.
                Text(
                    text = marked(hit.body, query.trim()),
                    color = TextSecondary,
                    fontSize = 13.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }

    /** [body] with every case-insensitive occurrence of [query] in bold. */
    private fun marked(body: String, query: String) = buildAnnotatedString {
        // at is the first body character not yet appended.
        var at = 0
        // With an empty query the loop is skipped and the body is appended plain; indexOf("")
        // would otherwise keep returning at and never advance.
        while (query.isNotEmpty()) {
            val found = body.indexOf(query, at, ignoreCase = true)
            if (found < 0) break
            // For body "a Cat cat" and query "cat": "a " is plain, "Cat" bold, at=5; then " "
            // plain, "cat" bold, at=9.
            append(body.substring(at, found))
            withStyle(SpanStyle(fontWeight = FontWeight.Bold, color = TextPrimary)) {
                // The match is taken from body, so its own casing is shown.
                append(body.substring(found, found + query.length))
            }
            at = found + query.length
        }
        // Whatever follows the last match, or the whole body if none.
        append(body.substring(at))
    }
}
