/*
 * Renders the confirm button label, picking the verb from two flags and drawing it semibold in the
 * accent colour.
 */
package app.cache

import androidx.compose.ui.text.font.FontWeight
import app.drawing.LocaleStrings
import app.ui3.ColorSchemeTokens
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

@Composable
fun ConfirmButtonContent(
    requestId: Boolean,
    path: Boolean,
) {
    // Both flags true gives delete, requestId alone gives unsubscribe, anything else gives leave;
    // path alone changes nothing.
    val text = when {
        requestId && path -> LocaleStrings.translate("Удалить")
        requestId -> LocaleStrings.translate("Отписаться")
        else -> LocaleStrings.translate("Покинуть")
    }
    K.H2_2.b(text, null, ColorSchemeTokens.accent(), 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, currentComposer, 0, 0, 0x1FFDA)
}
