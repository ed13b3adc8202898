package app.chatlist

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NotificationsOff
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composer
import app.chat.ui.TypingIndicatorContent
import app.avatar.UserAvatar
import app.chat2.concurrentLayoutRunner
import app.drawing.translate
import app.drawing.translateFormat
import com.fenterio.app.data.remote.ChatView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * One chat row in the compiled form its callers use (composer and changed bits last): title,
 * last message or draft or typing, unread count, online dot, pinned and muted marks. A tap opens
 * the chat, a long press opens its menu (rename), a swipe to the left (the compiled swipe,
 * app.chat2.concurrentLayoutRunner) toggles its archive flag (scoped), and delete opens clearing
 * its history; both swipe actions are also the row's accessibility actions.
 */
fun ChatCards(
    chat: ChatView,
    draft: String?,
    modifier: Modifier,
    open: () -> Unit,
    rename: () -> Unit,
    scoped: () -> Unit,
    delete: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    // A cast written with `as` would check the arity of the ComposableLambda (which answers 2),
    // so it goes through a type parameter.
    uncheckedCast<(ChatView, String?, Modifier, () -> Unit, () -> Unit, () -> Unit, () -> Unit, Composer, Int) -> Unit>(chatCard)
        .invoke(chat, draft, modifier, open, rename, scoped, delete, composer, changed)
}

@Suppress("UNCHECKED_CAST")
private fun <T> uncheckedCast(value: Any): T = value as T

private val chatCard: @Composable (ChatView, String?, Modifier, () -> Unit, () -> Unit, () -> Unit, () -> Unit) -> Unit =
    { chat, draft, modifier, open, rename, scoped, delete -> ChatCard(chat, draft, modifier, open, rename, scoped, delete) }

/** How far a row must be swiped to the left for its archive action, in dp. */
private const val SWIPE_DP = 96

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ChatCard(
    chat: ChatView,
    draft: String?,
    modifier: Modifier,
    open: () -> Unit,
    rename: () -> Unit,
    scoped: () -> Unit,
    delete: () -> Unit,
) {
    val offset = remember { Animatable(0f) }
    // Past the threshold (set and cleared by the drag, with a haptic tick when crossed).
    val expanded = remember { mutableStateOf<Any?>(false) }
    val haptic = LocalHapticFeedback.current
    val scope = rememberCoroutineScope()
    val archiveLabel = translate(if (chat.archived) "Вернуть из архива" else "В архив")
    val clearLabel = translate("Очистить историю")
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .offset { IntOffset(offset.value.roundToInt(), 0) }
            // The compiled swipe: a drag past the threshold and let go slides the row off to the
            // left, then runs scoped; short of it the row springs back.
            .pointerInput(scoped) { concurrentLayoutRunner(offset, this, expanded, SWIPE_DP.dp.toPx(), scope, scoped, haptic) }
            .semantics {
                customActions = listOf(
                    CustomAccessibilityAction(archiveLabel) { scoped(); true },
                    CustomAccessibilityAction(clearLabel) { delete(); true },
                )
            }
            .combinedClickable(onClick = open, onLongClick = rename)
            .padding(horizontal = 16.dp, vertical = 10.dp),
    ) {
        Box {
            UserAvatar(chat.nick, 48, name = chat.title.ifEmpty { chat.nick })
            if (chat.online) {
                val online = translate("в сети")
                Box(
                    Modifier.align(Alignment.BottomEnd).size(12.dp).clip(CircleShape).background(Color(0xFF3DC45A))
                        .semantics { contentDescription = online },
                )
            }
        }
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    chat.title,
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 16.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f, fill = false),
                )
                if (chat.pinned) Mark(Icons.Filled.PushPin, translate("Закреплён"))
                if (chat.muted) Mark(Icons.Filled.NotificationsOff, translate("Без звука"))
                Spacer(Modifier.weight(1f))
                if (chat.updatedAt > 0) {
                    Text(
                        SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(chat.updatedAt)),
                        fontSize = 12.sp,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                    )
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The last line, or while someone types "печатает" (in a group with the name): TypingIndicatorContent.
                val line = when {
                    !draft.isNullOrEmpty() -> translateFormat("Черновик: %s", draft)
                    chat.lastMine -> translateFormat("Вы: %s", chat.last)
                    else -> chat.last
                }
                AnimatedContent(chat.typing, Modifier.weight(1f), label = "typing") {
                    TypingIndicatorContent(line, chat.lastMine, chat.group, chat.typingWho)(this, it)
                }
                if (chat.unread > 0) {
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .clip(CircleShape)
                            .background(if (chat.muted) Color.Gray else MaterialTheme.colorScheme.primary)
                            .padding(horizontal = 7.dp, vertical = 2.dp),
                    ) {
                        Text(chat.unread.toString(), color = MaterialTheme.colorScheme.onPrimary, fontSize = 12.sp)
                    }
                }
            }
        }
    }
}

/** A small mark beside a chat's title, described for accessibility. */
@Composable
private fun Mark(icon: androidx.compose.ui.graphics.vector.ImageVector, description: String) {
    Icon(
        icon,
        contentDescription = description,
        tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
        modifier = Modifier.padding(start = 4.dp).size(14.dp),
    )
}
