/*
 * Chooses which top bar the conversation screen shows for an animated transition state, and
 * connects each bar's callbacks to shared Compose state. The class holds mutable states owned by
 * the caller. The bars read those states during composition, and the lambdas built here write them
 * back, which drives the next recomposition. The selection bar reads the selected ids. The search
 * bar reads the search text, the hit list and the hit index. The regular bar reads the
 * conversation record.
 */
package app.chat.ui

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ClipboardManager
import app.call.CallTask
import app.call.StateSetterAction
import app.chat.nav.ActionRunner
import app.drawing.LastSeenFormatter
import app.drawing.LocaleStrings
import app.media.actions.ActionCallback
import com.fenterio.app.data.remote.Conversation

internal class SearchTransitionContent(
    val viewModel: ChatViewModel,
    val selectionActive: MutableState<Boolean>,
    val selectedIds: MutableState<Set<Long>>,
    val clipboard: ClipboardManager,
    val isReadOnly: Boolean,
    val context: Context,
    val conversation: MutableState<Conversation>,
    val chatId: String,
    val isExpanded: Boolean,
    val closeAction: () -> Unit,
    val onPrimaryAction: (String) -> Unit,
    val onSecondaryAction: (String) -> Unit,
    val onItemClick: MutableState<Function1<*, *>?>,
    val onItemLongClick: MutableState<Function1<*, *>?>,
    val searchText: MutableState<String?>,
    val hitCount: MutableState<List<Long>>,
    val hitIndex: MutableState<Int>,
    val clearHistoryOpen: MutableState<Boolean>,
    val menuOpen: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, state: Int) {
        when (state) {
            // Selection mode: actions on the selected messages.
            1 -> {
                val curSelectedCount = selectedIds.value.size
                // Clearing writes the view model's own selection state, not the selectedIds state
                // held by this class.
                val onClearSelectionFn = { viewModel._selectedIds.value = emptySet() }
                // Each composition of this branch wraps the current message list in a new state,
                // so the runner sees the list as it was at that composition.
                val actionRunner = ActionRunner(clipboard, viewModel, mutableStateOf(viewModel.uiMessages.value), selectedIds, 2)
                val selectionAction0 = ToggleAction(selectedIds, onItemClick, 0)
                val selectionAction1 = ToggleAction(selectedIds, onItemLongClick, 1)
                SelectionActions(
                    count = curSelectedCount,
                    onClear = onClearSelectionFn,
                    onCopy = actionRunner,
                    onDelete = selectionAction0,
                    content = selectionAction1
                )
            }
            // Search mode.
            2 -> {
                // A null search text is shown as an empty field. Opening search stores "" and
                // closing stores null, so the two values stay distinct.
                var text = searchText.value
                if (text == null) {
                    text = ""
                }
                val hits = hitCount.value.size
                val curHitIndex = hitIndex.value
                // A new query resets the index to 0, so stepping through hits starts from the
                // first hit of the new results.
                val onSearchFn = { query: String -> searchText.value = query; hitIndex.value = 0 }
                // The index wraps around: with 3 hits, index 2 advances to (2 + 1) % 3 = 0. With
                // no hits nothing changes, which also avoids a modulo by zero.
                val onNextHitFn = { if (hitCount.value.isNotEmpty()) hitIndex.value = (hitIndex.value + 1) % hitCount.value.size }
                val onCloseSearchFn = { searchText.value = null }
                SearchBar(
                    text = text,
                    hits = hits,
                    curHitIndex = curHitIndex,
                    onSearch = onSearchFn,
                    onNextHit = onNextHitFn,
                    onClose = onCloseSearchFn
                )
            }
            // Regular top bar of the conversation.
            else -> {
                val title = conversation.value.title
                // The subtitle is chosen in this order: read-only gives empty text, then channel,
                // group and bot, and otherwise the last-seen line of a private chat. For a group
                // with 5 members and 2 online, the text is the count, the plural form for 5, then
                // ", 2" and the online word. With 0 online the suffix is dropped.
                val onlineText = if (isReadOnly) {
                    ""
                } else if (conversation.value.channel) {
                    // A channel whose member count is not positive shows a fixed label instead of
                    // a count.
                    if (conversation.value.members > 0) {
                        conversation.value.members.toString() + " " + pluralize(
                            count = conversation.value.members,
                            two = "подписчик",
                            three = "подписчика",
                            four = "подписчиков"
                        )
                    } else {
                        "канал"
                    }
                } else if (conversation.value.group) {
                    val membersText = conversation.value.members.toString() + " " + pluralize(
                        count = conversation.value.members,
                        two = "участник",
                        three = "участника",
                        four = "участников"
                    )
                    val onlineSuffix = if (conversation.value.onlineCount > 0) {
                        ", ${conversation.value.onlineCount} в сети"
                    } else {
                        ""
                    }
                    membersText + onlineSuffix
                } else if (conversation.value.bot) {
                    LocaleStrings.translate("бот")
                } else {
                    val onlineValue = conversation.value.online
                    val lastSeenValue = conversation.value.lastSeen
                    LastSeenFormatter.formatLastSeen(lastSeenValue, onlineValue)
                }
                val draft = conversation.value.typing
                val isGroup = conversation.value.group
                val muted = isExpanded
                val online = conversation.value.online
                // Bots get no search entry.
                val showSearch = !conversation.value.bot
                val onOpenSearchFn = { searchText.value = "" }
                // Muting is offered only in writable one-to-one chats that are neither bots nor
                // blocked. Otherwise onMute receives null.
                val muteAction = if (
                    !isReadOnly && !isGroup && !conversation.value.bot && !conversation.value.blocked
                ) {
                    ActionCallback(context, chatId, conversation, 5)
                } else {
                    null
                }
                val clearHistoryAction = StateSetterAction(19, clearHistoryOpen)
                val callTask = CallTask(onPrimaryAction, isReadOnly, onSecondaryAction, conversation)
                val conversationAction = ConversationAction(viewModel, isExpanded, 1)
                val openMenuAction = StateSetterAction(20, menuOpen)
                ChatTopBar(
                    conversationId = chatId,
                    name = title,
                    onlineText = onlineText,
                    online = online,
                    canSearch = showSearch,
                    isReadOnly = isReadOnly,
                    isExpanded = isExpanded,
                    draft = draft,
                    isGroup = isGroup,
                    muted = muted,
                    onClearHistory = clearHistoryAction,
                    onClose = closeAction,
                    onPhoto = callTask,
                    onOpenSearch = onOpenSearchFn,
                    onAvatar = conversationAction,
                    onOpenMenu = openMenuAction,
                    onMute = muteAction,
                    menuOpen = menuOpen
                )
            }
        }
    }
}
