package app.chat.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material.icons.automirrored.filled.Forward
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.drawing.LocaleStrings
import app.ui3.ColorSchemeTokens
import app.avatar.UserAvatar

/** A compiled content holder (a Function2 of composer and changed) drawn as a composable. */
@Suppress("UNCHECKED_CAST")
private fun content(holder: Any): @Composable () -> Unit = holder as @Composable () -> Unit

/**
 * The conversation's top bar: back, avatar, title and subtitle (a click opens the group or the
 * profile), the call buttons when [onMute] is given (it starts a call, true for video), and a menu
 * with search, sound on/off and clear history (DropdownMenuContent, which always offers search:
 * [canSearch] is not read). [isExpanded] and [muted] both carry whether the chat is muted; [draft]
 * is whether the peer is typing, shown instead of the subtitle ([isGroup] is not read). [menuOpen] is
 * the screen's flag of the menu, which [onOpenMenu] also raises.
 */
@Composable
fun ChatTopBar(
    conversationId: String,
    name: String,
    onlineText: String,
    online: Boolean,
    canSearch: Boolean,
    isReadOnly: Boolean,
    isExpanded: Boolean,
    draft: Boolean,
    isGroup: Boolean,
    muted: Boolean,
    onClearHistory: () -> Any?,
    onClose: () -> Unit,
    onPhoto: () -> Unit,
    onOpenSearch: () -> Unit,
    onAvatar: () -> Any?,
    onOpenMenu: () -> Any?,
    onMute: ((Any?) -> Any?)?,
    menuOpen: androidx.compose.runtime.MutableState<Boolean>,
) {
    Row(
        Modifier.fillMaxWidth().background(ColorSchemeTokens.surface()).padding(horizontal = 4.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onClose) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, LocaleStrings.translate("Назад"), tint = ColorSchemeTokens.textPrimary())
        }
        Row(
            Modifier.weight(1f).clickable(onClick = onPhoto),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            UserAvatar(conversationId, 40, name = name.ifEmpty { conversationId })
            Spacer(Modifier.width(10.dp))
            Column {
                Text(
                    name.ifEmpty { conversationId },
                    color = ColorSchemeTokens.textPrimary(),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // The status line, or while the peer types "печатает" (TypingIndicatorContent).
                AnimatedContent(draft, label = "typing") { TypingIndicatorContent(onlineText, online, false, "")(this, it) }
            }
        }
        if (onMute != null) {
            IconButton(onClick = { onMute(false) }) {
                Icon(Icons.Filled.Call, LocaleStrings.translate("Позвонить"), tint = ColorSchemeTokens.iconColor())
            }
            IconButton(onClick = { onMute(true) }) {
                Icon(Icons.Filled.Videocam, LocaleStrings.translate("Видеозвонок"), tint = ColorSchemeTokens.iconColor())
            }
        }
        Box {
            IconButton(onClick = {
                app.call.StateSetterAction(17, menuOpen).invoke()
                onOpenMenu()
            }) {
                Icon(Icons.Filled.MoreVert, LocaleStrings.translate("Меню"), tint = ColorSchemeTokens.iconColor())
            }
            // The first commit's menu: search, sound on/off (not offered where the chat cannot be
            // written to: a channel's own bar has it), clear history; each item closes the menu.
            DropdownMenu(expanded = menuOpen.value, onDismissRequest = { app.call.StateSetterAction(18, menuOpen).invoke() }) {
                DropdownMenuContent(onOpenSearch, isReadOnly, { onAvatar() }, { onClearHistory() }, menuOpen, muted || isExpanded)(this)
            }
        }
    }
}

/**
 * The search field that replaces the top bar: the query, "n из m" for the hits, the next hit (the
 * hits wrap round) and close.
 */
@Composable
fun SearchBar(
    text: String,
    hits: Int,
    curHitIndex: Int,
    onSearch: (String) -> Unit,
    onNextHit: () -> Unit,
    onClose: () -> Unit,
) {
    Row(
        Modifier.fillMaxWidth().background(ColorSchemeTokens.surface()).padding(horizontal = 4.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onClose) {
            Icon(Icons.Filled.Close, LocaleStrings.translate("Закрыть"), tint = ColorSchemeTokens.textPrimary())
        }
        TextField(
            value = text,
            onValueChange = onSearch,
            modifier = Modifier.weight(1f),
            placeholder = content(ChatIconContent.SEARCH_LABEL_CONTENT),
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onNextHit() }),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
            ),
        )
        if (text.isNotEmpty()) {
            Text(
                if (hits == 0) "0" else "${curHitIndex + 1} / $hits",
                color = ColorSchemeTokens.muted(),
                fontSize = 13.sp,
            )
        }
        IconButton(onClick = onNextHit, enabled = hits > 1) {
            Icon(Icons.Filled.KeyboardArrowUp, LocaleStrings.translate("Далее"), tint = ColorSchemeTokens.iconColor())
        }
    }
}

/**
 * The bar shown while messages are selected: clear the selection, the count, then copy, forward
 * ([content]) and delete.
 */
@Composable
fun SelectionActions(
    count: Int,
    onClear: () -> Unit,
    onCopy: () -> Unit,
    onDelete: () -> Any?,
    content: () -> Any?,
) {
    Row(
        Modifier.fillMaxWidth().background(ColorSchemeTokens.surface()).padding(horizontal = 4.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onClear) {
            Icon(Icons.Filled.Close, LocaleStrings.translate("Отменить"), tint = ColorSchemeTokens.textPrimary())
        }
        AnimatedContent(count, label = "count", content = K.composable(ChatToolbarCache.numberLabelLambda))
        Spacer(Modifier.weight(1f))
        IconButton(onClick = onCopy) {
            Icon(Icons.Filled.ContentCopy, LocaleStrings.translate("Скопировать"), tint = ColorSchemeTokens.iconColor())
        }
        IconButton(onClick = { content() }) {
            Icon(Icons.AutoMirrored.Filled.Forward, LocaleStrings.translate("Переслать"), tint = ColorSchemeTokens.iconColor())
        }
        IconButton(onClick = { onDelete() }) {
            Icon(Icons.Filled.Delete, LocaleStrings.translate("Удалить"), tint = ColorSchemeTokens.iconColor())
        }
    }
}
