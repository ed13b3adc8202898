/*
 * Shows a message's reactions in a modal bottom sheet: a bold heading, then one full-width row per
 * ReactionView with the emoji on the left and its count pushed to the right. The sheet holds no
 * state of its own. Whether it stays on screen is up to the caller, which learns of a dismissal
 * through onDismiss.
 */
package reactions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ui.UiMessage
import com.fenterio.app.data.remote.ReactionView
import theme.accentColor
import theme.dialogBackground
import theme.textColor

/**
 * A bottom sheet with a message's reactions under [title]: one row per emoji with its count, the
 * user's own reaction in the accent colour. Dismissing the sheet calls onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReactionUsersSheet(reactions: List<ReactionView>, message: UiMessage, title: () -> String, onDismiss: () -> Unit) {
    // The sheet's background is the theme's dialogBackground rather than the Material default
    // container colour.
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = dialogBackground) {
        // navigationBarsPadding keeps the last row above the system navigation bar. The 20 dp side
        // padding insets the heading and the rows alike.
        Column(Modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 20.dp, vertical = 8.dp)) {
            // title is a lambda called each time this column recomposes, so the heading follows
            // whatever state it reads.
            Text(title(), color = textColor, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
            // Rows keep the list's order, and an empty list leaves only the heading.
            reactions.forEach { reaction ->
                Row(
                    Modifier.fillMaxWidth().padding(vertical = 10.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(reaction.emoji, fontSize = 22.sp)
                    // Only the count changes colour for the user's own reaction; the emoji keeps
                    // its default style.
                    Text(reaction.count.toString(), color = if (reaction.mine) accentColor else textColor, fontSize = 16.sp)
                }
            }
        }
    }
}
