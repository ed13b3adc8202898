package avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.Canvas
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.chat.ui.ChatFunctions
import app.chat.ui.UiContentLambda
import app.ui3.ColorSchemeTokens

/** A round avatar of [size] for the user or chat [key]: its first letter (UiContentLambda 2), or the Saved chat's bookmark, on the accent colour. */
@Composable
fun Avatar(key: String, size: Dp) {
    BoxWithConstraints(
        contentAlignment = Alignment.Center,
        modifier = Modifier.size(size).clip(CircleShape).background(ColorSchemeTokens.accent()),
    ) {
        // The Saved chat's is a bookmark (ChatFunctions 15).
        if (key.equals("Saved", true)) Canvas(Modifier.size(size / 2), onDraw = ChatFunctions(15) as DrawScope.() -> Unit) else UiContentLambda(2, key)(this)
    }
}
