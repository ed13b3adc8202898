/*
 * Draws one menu entry chosen by index: 0 and 1 give section headers, 2 gives semibold
 * error-colored action text, and any other index gives primary-colored text.
 */
package app.chat2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.drawing.translate
import app.theme.Palette
import app.ui.SectionHeader

internal class MenuContent(
    private val index: Int,
) {
    @Composable
    operator fun invoke(scope: Any?) {
        when (index) {
            0 -> SectionHeader(translate("Люди"))
            1 -> SectionHeader(translate("Сообщения"))
            2 -> Text(text = translate("Очистить"), color = Palette.error, fontWeight = FontWeight.SemiBold)
            else -> Text(text = translate("Отмена"), color = Palette.primary)
        }
    }
}
