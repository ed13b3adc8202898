package status

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.DoneAll
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import i18n.tr

/**
 * The delivery mark beside the time of an own message: a clock while it is being sent, an error
 * mark when sending failed, two ticks once the peer has read it, one tick when it is delivered.
 */
@Composable
fun renderStatusIcon(read: Boolean, failed: Boolean, color: Color, modifier: Modifier, pending: Boolean) {
    val (icon, description) = when {
        failed -> Icons.Filled.ErrorOutline to tr("Не отправлено")
        pending -> Icons.Filled.Schedule to tr("Отправляется")
        read -> Icons.Filled.DoneAll to tr("Прочитано")
        else -> Icons.Filled.Done to tr("Доставлено")
    }
    Icon(icon, description, modifier.size(15.dp), tint = if (failed) Color(0xFFE5484D) else color)
}
