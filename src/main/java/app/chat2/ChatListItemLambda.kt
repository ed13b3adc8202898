/*
 * Draws one entry of a lazily built chat list. invoke receives the item scope, the row index, the
 * Composer and a change mask. It takes the ChatView at that index, looks up an optional nickname,
 * and passes both to ChatCards together with four no-argument actions. Each action is reused from
 * the composer's K() result and only rebuilt when a change check on its inputs is true. The
 * nickname map and the rename and delete holders are MutableState objects shared with whoever
 * builds this class.
 */
package app.chat2

import N.*
import androidx.compose.runtime.Composer
import app.chatlist.ChatCards
import app.chat.ui.ChatIdCallback as ChatClickAction
import com.fenterio.app.data.remote.ChatView
import java.util.Locale
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.foundation.lazy.LazyItemScope

/**
 * Works as a four-argument function whose parameters all arrive as Any?, so any argument of the
 * wrong type throws ClassCastException inside invoke.
 */
class ChatListItemLambda(
    val chatViews: List<ChatView>,
    val onOpen: (ChatView) -> Unit,
    val settings: ChatController,
    val nicknames: MutableState<Any?>,
    val onRename: MutableState<Any?>,
    val listState: SnapshotStateMap<String, Boolean>,
    val onDelete: MutableState<Any?>,
) : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        val itemScope = p1 as LazyItemScope
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        val changed = (p4 as Number).toInt()
        // The low bits of changed say whether the caller already knows if itemScope and index
        // changed. When they are unset, f and d decide: itemScope adds 4 or 2 and index adds 32 or
        // 16.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.f(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.d(index)) 32 else 16)
        }
        // Bit 0x80 can only come from the caller's mask. With changed = 0x80 and both checks
        // false, dirty is 0x80 or 2 or 16 = 146; then, if B() is true, only O() runs and ChatCards
        // is not called. With changed = 0 the test can never pass.
        if ((dirty and 0x93) == 146 && composer.B()) {
            composer.O()
        } else {
            // The index is used directly, so a value outside 0 until chatViews.size throws
            // IndexOutOfBoundsException.
            val chat: ChatView = chatViews[index]
            composer.T(-198796373)
            val names = nicknames.value as Map<*, *>
            // The key is lowercased with Locale.ROOT, so the map's keys must already be lowercase.
            // A missing key or a non-String value yields a null nickname or a cast failure
            // respectively.
            val nickname = names[chat.nick.lowercase(Locale.ROOT)] as String?
            val itemModifier = with(itemScope) { androidx.compose.ui.Modifier.animateItem() }
            composer.T(-1807522068)
            val changedOpen = composer.f(onOpen) or composer.f(chat)
            var open = composer.K()
            val empty = Composer.Empty
            // A new ChatClickAction is built and stored through d0 when onOpen or the chat reports
            // a change, or when K() returns Composer.Empty; otherwise the object from K() is
            // reused.
            if (changedOpen || open === empty) {
                open = ChatClickAction(onOpen, chat, 1)
                composer.d0(open)
            }
            val openAction = open as () -> Unit
            composer.p(false)
            composer.T(-1807519867)
            val changedRename = composer.f(chat)
            var rename = composer.K()
            if (changedRename || rename === empty) {
                // Rename and delete use the same class and differ only in the holder and the last
                // argument (0 or 1). Their rebuild depends on the chat check alone.
                rename = ChatViewStateAction(chat, onRename, 0)
                composer.d0(rename)
            }
            val renameAction = rename as () -> Unit
            composer.p(false)
            composer.T(-1807517953)
            val changedChat = composer.f(chat)
            // This action also depends on settings, checked with h rather than f, and listState is
            // passed along without its own check.
            val changedScope = changedChat or composer.h(settings)
            var scoped = composer.K()
            if (changedScope || scoped === empty) {
                scoped = ChatViewScopeAction(listState, chat, settings, 0)
                composer.d0(scoped)
            }
            val scopedAction = scoped as () -> Unit
            composer.p(false)
            composer.T(-1807514305)
            val changedDelete = composer.f(chat)
            var delete = composer.K()
            if (changedDelete || delete === empty) {
                delete = ChatViewStateAction(chat, onDelete, 1)
                composer.d0(delete)
            }
            val deleteAction = delete as () -> Unit
            composer.p(false)
            // The closing p(false) after ChatCards ends the block opened by T(-198796373) before
            // the chat lookup; each inner T is closed by the p(false) that follows its action.
            ChatCards(chat, nickname, itemModifier, openAction, renameAction, scopedAction, deleteAction, composer, 0)
            composer.p(false)
        }
    }
}
