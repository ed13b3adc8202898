/*
 * Shows a one-line status under the animated switch. When targetState is true, it shows a typing
 * label with an animated indicator in the primary colour. Otherwise it shows the given text if it
 * is non-empty, and nothing at all if it is empty.
 */
package app.chat.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.sp
import app.drawing.LocaleStrings
import app.ui3.ColorSchemeTokens

internal class TypingIndicatorContent(
    val text: String,
    val isOwn: Boolean,
    val showName: Boolean,
    val name: String,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        targetState: Boolean,
    ) {
        if (targetState) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The name is included only when showName is set and the name is non-empty;
                // otherwise the plain translated label is used.
                val labelText = if (showName && name.isNotEmpty()) {
                    LocaleStrings.format("%s печатает", name)
                } else {
                    LocaleStrings.translate("печатает")
                }
                Text(
                    text = labelText,
                    color = ColorSchemeTokens.primary(),
                    fontSize = 13.sp,
                    maxLines = 1,
                )
                TypingIndicator(color = ColorSchemeTokens.primary())
            }
        } else if (text.isNotEmpty()) {
            // Own status text uses the primary colour, and any other uses the muted one.
            val tint =
                if (isOwn) ColorSchemeTokens.primary() else ColorSchemeTokens.muted()
            Text(
                text = text,
                color = tint,
                fontSize = 13.sp,
                maxLines = 1,
            )
        }
    }
}
