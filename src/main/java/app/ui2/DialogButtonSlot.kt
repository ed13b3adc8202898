/*
 * Supplies ready-made contents for dialog TextButtons, each a composable RowScope lambda that
 * renders one Text whose label is translated through LocaleStrings at composition time.
 * Destructive actions use DangerColor, confirming and plain cancel use AccentColor, and the
 * quieter cancel variants use SecondaryTextColor.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.drawing.LocaleStrings
import app.theme.AccentColor
import app.theme.DangerColor
import app.theme.SecondaryTextColor

// Contents of the dialogs' TextButtons
object DialogButtonSlot {
    @JvmField val DELETE: @Composable RowScope.() -> Unit = {
        Text(LocaleStrings.translate("Удалить"), color = DangerColor, fontWeight = FontWeight.SemiBold)
    }

    @JvmField val CANCEL: @Composable RowScope.() -> Unit = {
        Text(LocaleStrings.translate("Отмена"), color = AccentColor)
    }

    @JvmField val BLOCK: @Composable RowScope.() -> Unit = {
        Text(LocaleStrings.translate("Заблокировать"), color = DangerColor, fontWeight = FontWeight.SemiBold)
    }

    /**
     * Renders exactly like CANCEL; the separate name only lets call sites differ.
     */
    @JvmField val CANCEL_OUTLINED: @Composable RowScope.() -> Unit = {
        Text(LocaleStrings.translate("Отмена"), color = AccentColor)
    }

    /**
     * Same label as CANCEL but in the secondary text color, matching CANCEL_ICON.
     */
    @JvmField val CANCEL_TEXT: @Composable RowScope.() -> Unit = {
        Text(LocaleStrings.translate("Отмена"), color = SecondaryTextColor)
    }

    @JvmField val SAVE: @Composable RowScope.() -> Unit = {
        Text(LocaleStrings.translate("Сохранить"), color = AccentColor, fontWeight = FontWeight.Bold)
    }

    @JvmField val CANCEL_ICON: @Composable RowScope.() -> Unit = {
        Text(LocaleStrings.translate("Отмена"), color = SecondaryTextColor)
    }

    /**
     * Identical in text, color and weight to SAVE.
     */
    @JvmField val SAVE_ICON: @Composable RowScope.() -> Unit = {
        Text(LocaleStrings.translate("Сохранить"), color = AccentColor, fontWeight = FontWeight.Bold)
    }
}
