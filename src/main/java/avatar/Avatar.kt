package avatar

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import imaging.NetworkImage
import java.util.Locale

/**
 * A user's round avatar, [size] dp across: the first letter of [name] on a colour chosen by the
 * nick, with the picture the user uploaded (the server's /avatar/<nick>) drawn over it once loaded.
 */
@Composable
fun renderAvatar(nick: String, size: Int, modifier: Modifier = Modifier, name: String = nick) {
    val key = nick.lowercase(Locale.ROOT)
    val background = avatarColors[(key.hashCode() and 0x7fffffff) % avatarColors.size]
    Box(modifier.size(size.dp).clip(CircleShape).background(background), contentAlignment = Alignment.Center) {
        Text(
            name.trim().firstOrNull()?.uppercase() ?: "?",
            color = Color.White,
            fontSize = (size * 0.42f).sp,
            fontWeight = FontWeight.SemiBold,
        )
        if (nick.isNotEmpty()) {
            val base = System.getProperty("fenterio.api") ?: "https://chat.example"
            NetworkImage("$base/avatar/" + Uri.encode(nick), null, Modifier.matchParentSize(), ContentScale.Crop)
        }
    }
}

private val avatarColors: List<Color> = listOf(
    Color(0xFFE8B923),
    Color(0xFFFF8A65),
    Color(0xFF4FC3F7),
    Color(0xFF81C784),
    Color(0xFFBA68C8),
    Color(0xFFF06292),
    Color(0xFF4DB6AC),
    Color(0xFFFFB74D),
)
