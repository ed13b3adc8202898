package app.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui3.ColorSchemeTokens
import avatar.renderAvatar

/**
 * A user's round avatar in the group and friend lists, [size] dp across: the picture [nick]
 * uploaded over the letter avatar of [name], with a green dot at the lower right when [online].
 */
@Composable
fun UserAvatar(nick: String, size: Int, modifier: Modifier = Modifier, online: Boolean = false, name: String = nick) {
    Box(modifier) {
        renderAvatar(nick, size, name)
        if (online) {
            Box(
                Modifier
                    .align(Alignment.BottomEnd)
                    .size((size / 4).dp)
                    .clip(CircleShape)
                    .background(Color(0xFF3CC85A))
                    .border(2.dp, ColorSchemeTokens.surface(), CircleShape),
            )
        }
    }
}

private val userAvatarContent: @Composable (Pair<String, Int>) -> Unit = { (nick, size) -> UserAvatar(nick, size) }

/** UserAvatar in its compiled form (size first, the nick fourth; the modifier and the flag at their defaults). */
fun UserAvatar(size: Int, modifier: Modifier?, flag: Any?, nick: String, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) {
    K.composable<(Pair<String, Int>, androidx.compose.runtime.Composer, Int) -> Unit>(userAvatarContent).invoke(nick to size, composer, 0)
}
