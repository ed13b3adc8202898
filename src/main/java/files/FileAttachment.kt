package files

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ui.ProgressRingDrawer
import app.chat.ui.UiMessage
import i18n.tr
import java.util.Locale
import theme.accentColor
import theme.hintColor
import theme.onAccentColor
import theme.textPrimaryColor

/**
 * A file inside a message bubble: a file mark (with a progress ring while it is still being sent),
 * the file's name and size, and the message's time and status ([meta]) under them. A tap runs
 * [onClick].
 */
@Composable
fun renderFileAttachment(m: UiMessage, outgoing: Boolean, onClick: () -> Unit, meta: @Composable () -> Unit) {
    val nameColor = if (outgoing) onAccentColor else textPrimaryColor
    val sizeColor = if (outgoing) onAccentColor.copy(alpha = 0.7f) else hintColor
    Row(
        Modifier.widthIn(min = 200.dp)
            .clickable(enabled = m.id > 0L, onClick = onClick)
            .padding(start = 10.dp, top = 8.dp, end = 10.dp, bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The page with its folded corner, and while it is sent the ring of its progress (ProgressRingDrawer).
        val sent = animateFloatAsState(m.progress.coerceIn(0f, 1f), tween(200), label = "ring")
        val color = (if (outgoing) onAccentColor else accentColor).value.toLong()
        Canvas(Modifier.size(36.dp, 44.dp), ProgressRingDrawer(color, m.isPending, m.progress, sent).cast())
        Spacer(Modifier.width(10.dp))
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                m.name.ifEmpty { tr("Файл") },
                color = nameColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(formatFileSize(m.sizeBytes), color = sizeColor, fontSize = 12.sp)
                Spacer(Modifier.width(8.dp))
                meta()
            }
        }
    }
}

/** A file size for people: 512 Б, 1,5 КБ, 12,3 МБ, 1,1 ГБ (one decimal from kilobytes on). */
fun formatFileSize(bytes: Long): String {
    if (bytes < 1024) return "$bytes " + tr("Б")
    val units = listOf("КБ", "МБ", "ГБ")
    var value = bytes / 1024.0
    var unit = 0
    while (value >= 1024 && unit < units.size - 1) {
        value /= 1024
        unit++
    }
    return String.format(Locale.ROOT, "%.1f", value).replace('.', ',') + " " + tr(units[unit])
}

@Suppress("UNCHECKED_CAST")
private fun <T> Any?.cast(): T = this as T
