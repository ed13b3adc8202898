/*
 * Provides two card widgets. One is a circular button that swaps its icon for a spinner and
 * ignores taps while loading. The other is an action row whose label depends on whether the user
 * is subscribed and whether the group is the user's own. The row does not perform the action
 * itself. It only sets the shared state flag to true, and the caller decides what to do with that.
 */
package app.cache

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.drawing.LocaleStrings
import app.theme.cardActionColor
import app.theme.circleButtonColor
import app.theme.circleButtonContentColor
import com.fenterio.app.data.remote.GroupView

/** Круглая кнопка: индикатор загрузки или иконка; нажатие отключено во время загрузки. */
@Composable
fun groupCardSpinner(isLoading: Boolean, onClick: () -> Unit, icon: ImageVector) {
    // The clickable modifier is disabled while isLoading is true, so repeated taps during a
    // pending request never reach onClick.
    Box(
        modifier = Modifier
            .size(58.dp)
            .clip(CircleShape)
            .background(circleButtonColor())
            .clickable(enabled = !isLoading, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The spinner is drawn at 24 dp, slightly smaller than the 26 dp icon, and both are
        // centred in the 58 dp circle.
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), color = circleButtonContentColor(), strokeWidth = 2.5.dp)
        } else {
            Icon(icon, null, modifier = Modifier.size(26.dp), tint = circleButtonContentColor())
        }
    }
}

/** Строка действия на карточке группы: иконка выхода и текст действия. */
@Composable
fun groupCardContent(isSubscribed: Boolean, state: MutableState<Boolean>, view: GroupView?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { state.value = true }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(Icons.AutoMirrored.Filled.ExitToApp, null, tint = cardActionColor())
        Spacer(Modifier.width(14.dp))
        Text(
            text = when {
                isSubscribed && view?.mine == true -> LocaleStrings.translate("Удалить канал")
                isSubscribed -> LocaleStrings.translate("Отписаться")
                view?.mine == true -> LocaleStrings.translate("Покинуть или удалить группу")
                else -> LocaleStrings.translate("Покинуть группу")
            },
            color = cardActionColor(),
            fontSize = 16.sp
        )
    }
}
