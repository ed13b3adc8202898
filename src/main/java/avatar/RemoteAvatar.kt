package avatar

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The picture [nick] uploaded over their letter avatar, filling [modifier]'s space. */
@Composable
fun RemoteAvatar(nick: String, modifier: Modifier) {
    BoxWithConstraints(modifier) {
        renderAvatar(nick, minOf(maxWidth, maxHeight).value.toInt())
    }
}
