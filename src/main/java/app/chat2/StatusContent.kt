/*
 * Draws a bold title inside an AnimatedContent scope. An empty text means there is no title yet,
 * so a small spinner and a connecting label are shown side by side. Any other text is drawn as
 * given.
 */
package app.chat2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.drawing.translate
import app.theme.Palette

internal object StatusContent {
    @Composable
    fun AnimatedContentScope.Content(text: String) {
        // An empty string selects the connecting state instead of drawing a blank title.
        if (text.isEmpty()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // An 18 dp spinner with a 2 dp stroke sits 10 dp from a 22 sp label. The real
                // title is larger, at 24 sp.
                CircularProgressIndicator(
                    modifier = Modifier.size(18.dp),
                    color = Palette.primary,
                    strokeWidth = 2.dp,
                )
                Spacer(Modifier.width(10.dp))
                Text(
                    text = translate("Соединение…"),
                    color = Palette.onSurface,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        } else {
            Text(
                text = text,
                color = Palette.onSurface,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
