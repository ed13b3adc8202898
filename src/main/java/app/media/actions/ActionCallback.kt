/*
 * Packs many unrelated UI callbacks into one function class: the constructor captures three
 * untyped values and a kind, and invoke casts them and its argument to the types that branch
 * expects. The branches cover upload progress, text edits, link routing, message deletion, file
 * sending, starting a call, building a display message with local overrides, a save result, and
 * three settings toggles that launch coroutines. Only kind 6 returns a value; every other branch
 * falls through to Unit. A kind paired with wrongly typed values fails with ClassCastException
 * when invoked, not when constructed.
 */
package app.media.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import app.chat.nav.StateSetter
import app.chat.ui.ChatViewModel
import app.chat.ui.sendFileCoroutine
import app.chat.ui.UiMessage
import app.drawing.LocaleStrings
import app.maintenance.toggleCoroutine
import app.maintenance.SettingToggleWorker
import app.startup.AppContainer
import app.ui2.ApplyChange
import com.fenterio.app.calls.CallActivity
import com.fenterio.app.data.remote.Conversation
import com.fenterio.app.data.remote.MsgView
import com.fenterio.app.data.remote.ReactionView
import com.fenterio.app.data.send.OutboxManager
import com.fenterio.app.data.send.Outgoing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Shared one-argument callback; [kind] selects which action runs on the captured values. */
class ActionCallback(val first: Any?, val second: Any?, val third: Any?, val kind: Int) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // p1 is the uploaded amount; the total comes from the captured item's size, and
                // the IntArray is passed straight through to updateProgress.
                val uploaded = p1 as Long
                val item = second as Outgoing
                (first as OutboxManager).updateProgress(item.id, uploaded, item.size, third as IntArray)
            }
            1 -> {
                val step = p1 as TextFieldValue
                (third as MutableState<TextFieldValue>).value = step
                // The state is always updated, but the change callback fires only when the text
                // differs from the captured previous text, so a cursor or selection move alone
                // doesn't trigger it.
                if (step.text != first as String?) (second as (String) -> Any?)(step.text)
            }
            2 -> {
                val url = p1 as String
                val linkOpener = third as UriHandler
                val openChat = first as (String) -> Any?
                when {
                    url.startsWith("chatapp://u/") -> openChat(url.removePrefix("chatapp://u/"))
                    url.startsWith("chatapp://join/") -> (second as (String) -> Any?)(url.removePrefix("chatapp://join/"))
                    url.startsWith("chatapp://channel/") -> openChat("#" + url.removePrefix("chatapp://channel/"))
                    else -> {
                        // Any other URL goes to the UriHandler; any exception it throws, such as
                        // when nothing can open the link, is swallowed by runCatching.
                        runCatching { linkOpener.openUri(url) }
                    }
                }
            }
            3 -> {
                // The captured state is reset to null right after the delete request is issued.
                val deleteForAll = p1 as Boolean
                (first as ChatViewModel).onDeleteMessages(second as Set<Long>, deleteForAll)
                (third as MutableState<Any?>).value = null
            }
            // A null Uri does nothing.
            4 -> (p1 as Uri?)?.let { uri ->
                val state = third as MutableState<Any?>
                // The state is wrapped in a StateSetter for sendFileCoroutine, which runs in the
                // view model's scope and is cancelled along with it.
                val setter = StateSetter(7, state)
                val vm = first as ChatViewModel
                val context = second as Context
                vm.viewModelScope.launch { sendFileCoroutine(setter, vm, context, uri) }
            }
            5 -> {
                val video = p1 as Boolean
                // The callee nick is read from the conversation state at invocation time, so it
                // follows the current conversation rather than the one present when the callback
                // was built.
                val nick = (third as MutableState<Conversation>).value.peer
                val context = first as Context
                val peerLabel = second as String
                // FLAG_ACTIVITY_NEW_TASK is needed because the Context may not be an Activity.
                context.startActivity(
                    Intent(context, CallActivity::class.java)
                        .setAction("com.fenterio.app.call.OUTGOING")
                        .putExtra("nick", nick)
                        .putExtra("title", peerLabel)
                        .putExtra("video", video)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                )
            }
            6 -> {
                p1 as MsgView
                val base = UiMessage(
                    messageId = p1.id, body = p1.body, mine = p1.mine, timestamp = p1.timestamp,
                    read = p1.read, edited = p1.edited, pinned = p1.pinned, kind = p1.kind, media = p1.media,
                    width = p1.w, height = p1.h, forward = p1.forward, reply = p1.reply,
                    reactions = p1.reactions, duration = p1.dur, size = p1.size, expired = p1.expired,
                    forwardNick = p1.forwardNick, name = p1.name, from = p1.from, fromTitle = p1.fromTitle,
                    post = p1.post, viewCount = p1.views, thread = p1.thread, comments = p1.comments,
                )
                // Overrides are layered in order: a read timestamp becomes the key, then an edited
                // body replaces the text and marks the message edited only if it differs, then a
                // pending reaction op is applied.
                val readTs = (first as LinkedHashMap<Long, Long>)[p1.id]
                val withReadTs = readTs?.let { base.copy(key = it) } ?: base
                val newBody = (second as Map<Long, String>)[p1.id]?.let { b ->
                    if (b == withReadTs.body) withReadTs else withReadTs.copy(body = b, edited = true)
                } ?: withReadTs
                val emojiOp = (third as Map<Long, String>)[p1.id]
                return if (emojiOp == null) newBody else {
                    // Take back the user's own reaction, then add the pending one (empty means removal only).
                    val list = newBody.reactions.mapNotNull { r ->
                        if (!r.mine) r else if (r.count > 1) r.copy(count = r.count - 1, mine = false) else null
                    }.toMutableList()
                    // Example: reactions [A 2 mine, B 1 mine] with op "B" first become [A 1],
                    // because B is dropped; B is then added back, giving [A 1, B 1 mine].
                    if (emojiOp.isNotEmpty()) {
                        val idx = list.indexOfFirst { it.emoji == emojiOp }
                        if (idx >= 0) list[idx] = list[idx].copy(count = list[idx].count + 1, mine = true)
                        else list.add(ReactionView(emojiOp, 1, true))
                    }
                    newBody.copy(reactions = list)
                }
            }
            7 -> {
                // The busy flag is cleared on both outcomes, but only success bumps the counter
                // and sets the translated confirmation text.
                val ok = p1 as Boolean
                (first as MutableState<Boolean>).value = false
                if (ok) {
                    val counter = second as MutableState<Int>
                    counter.value = counter.value + 1
                    (third as MutableState<String?>).value = LocaleStrings.translate("Ссылка сохранена")
                }
            }
            8 -> {
                val enabled = p1 as Boolean
                val container = second as AppContainer
                // Launches ApplyChange with the setting key and the new value in the captured
                // scope; the caller doesn't wait for it.
                val key = third as String
                (first as CoroutineScope).launch { ApplyChange(container, key, enabled).run() }
            }
            9 -> {
                val refreshFilters = p1 as Boolean
                val container = second as AppContainer
                // Forwards the flag to toggleCoroutine in the captured scope without waiting for
                // it.
                val context = third as Context
                (first as CoroutineScope).launch { toggleCoroutine(container, refreshFilters) }
            }
            else -> {
                val enabled = p1 as Boolean
                val state = second as MutableState<Boolean>
                // Any other kind sets the state immediately, before the worker starts, and hands
                // the worker that same state.
                state.value = enabled
                val container = third as AppContainer
                (first as CoroutineScope).launch { SettingToggleWorker(container, enabled, state).run() }
            }
        }
        // Every branch except 6 ends here, so those callers get Unit.
        return Unit
    }
}
