/*
 * Draws an unread counter as an accent-coloured pill whose number cross-fades when it changes: a
 * Box gives the pill its shape and colour, and AnimatedContent swaps the text.
 */
package app.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui3.ColorSchemeTokens

/** An accent pill with a counter (unread messages); a new count fades in over the old one. */
@Composable
fun AnimatedBadge(count: Int, modifier: Modifier) {
    // The 20 by 20 dp minimum keeps a one-digit count round, while longer counts widen the pill;
    // padding comes after background, so the fill also covers the inset around the text.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .defaultMinSize(minWidth = 20.dp, minHeight = 20.dp)
            .clip(CircleShape)
            .background(ColorSchemeTokens.accent())
            .padding(horizontal = 6.dp, vertical = 2.dp),
    ) {
        // AnimatedContent is keyed on count, so a new value fades in while the old one fades out
        // at the same time.
        AnimatedContent(count, transitionSpec = { fadeIn() togetherWith fadeOut() }, label = "badge") { value ->
            Text(value.toString(), color = ColorSchemeTokens.onAccent(), fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}
