/*
 * Composes one ReactionChip per entry of reactions.reactions, in list order. Each chip gets the
 * entry's emoji, count and mine flag plus the row's isMine. Each chip's ReactionAction is rebuilt
 * only when an f check on the click params, chat item or entry is true, or the slot is
 * Composer.Empty. mode selects the group key and the action's last argument: 1 for mode 0, 2 for
 * any other value.
 */
package app.chat.ui

import N.*
import androidx.compose.runtime.Composer
import com.fenterio.app.data.remote.ReactionView

class ReactionRowContent(
        val reactions: ChatItem,
        val isMine: Boolean,
        val onReactionClick: PeerChatParams,
        val mode: Int
    ) : (Any?, Any?, Any?) -> Any {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val onShare = p2 as Composer
        val key = p3 as Int
        // A p3 of 16 with B() true runs only O(). Values of 17 or 0 compose the chips, and an
        // empty reaction list composes none.
        if ((key and 17) == 16 && onShare.B()) {
            onShare.O()
        } else {
            val chat_id = reactions
            val user_status = chat_id.reactions as List<ReactionView>
            for (i in user_status) {
                onShare.T(if (mode == 0) { 833545372 } else { 1447985851 })
                val changed = onShare.f(onReactionClick) or onShare.f(chat_id) or onShare.f(i)
                var action = onShare.K()
                if (changed || action === Composer.Empty) {
                    action = ReactionAction(
                        onReactionClick, chat_id, i, if (mode == 0) { 1 } else { 2 }
                    )
                    onShare.d0(action)
                }
                val onClick = action as () -> Unit
                onShare.p(false)
                ScrollToBottomButtonKt.ReactionChip(i.emoji, i.count, i.mine, isMine, onClick, onShare, 0)
            }
        }
        return Unit
    }
}
