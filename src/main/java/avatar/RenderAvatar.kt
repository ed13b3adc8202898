package avatar

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import imaging.NetworkImage

/**
 * A group member's avatar beside their messages, [size] dp across: the letter Avatar of [name] (the
 * Saved chat's bookmark), with the picture [nick] uploaded (the server's /avatar/<nick>) drawn over it once loaded.
 */
@Composable
fun renderAvatar(nick: String, size: Int, name: String = nick) {
    Box {
        Avatar(if (nick.equals("Saved", true)) nick else name, size.dp)
        if (nick.isNotEmpty()) {
            val base = System.getProperty("fenterio.api") ?: "https://chat.example"
            NetworkImage("$base/avatar/" + Uri.encode(nick), null, Modifier.size(size.dp).clip(CircleShape), ContentScale.Crop)
        }
    }
}
