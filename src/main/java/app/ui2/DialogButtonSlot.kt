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
    /**
     * Each slot is a single lambda held by this object. Labels are translated each time the slot
     * composes. Destructive actions use DangerColor.
     */
    val DELETE: @Composable RowScope.() -> Unit = {
        Text(LocaleStrings.translate("Удалить"), color = DangerColor, fontWeight = FontWeight.o)
    }

    val CANCEL: @Composable RowScope.() -> Unit = {
        Text(LocaleStrings.translate("Отмена"), color = AccentColor)
    }

    val BLOCK: @Composable RowScope.() -> Unit = {
        Text(LocaleStrings.translate("Заблокировать"), color = DangerColor, fontWeight = FontWeight.o)
    }

    /**
     * Same content as CANCEL.
     */
    val CANCEL_OUTLINED: @Composable RowScope.() -> Unit = {
        Text(LocaleStrings.translate("Отмена"), color = AccentColor)
    }

    /**
     * Cancel in the secondary colour; CANCEL_ICON renders identically.
     */
    val CANCEL_TEXT: @Composable RowScope.() -> Unit = {
        Text(LocaleStrings.translate("Отмена"), color = SecondaryTextColor)
    }

    val SAVE: @Composable RowScope.() -> Unit = {
        Text(LocaleStrings.translate("Сохранить"), color = AccentColor, fontWeight = FontWeight.p)
    }

    val CANCEL_ICON: @Composable RowScope.() -> Unit = {
        Text(LocaleStrings.translate("Отмена"), color = SecondaryTextColor)
    }

    /**
     * Same content as SAVE.
     */
    val SAVE_ICON: @Composable RowScope.() -> Unit = {
        Text(LocaleStrings.translate("Сохранить"), color = AccentColor, fontWeight = FontWeight.p)
    }
}
