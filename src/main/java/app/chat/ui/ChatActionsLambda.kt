/*
 * Handles five chat callbacks, each ending by returning Unit. Kind 0 reacts to a double tap with a
 * heart. Kind 1 forwards typed text to the view model. Kind 2 fills a lazy list with people and
 * message search results. Kind 3 launches an avatar upload. Any other kind vets a picked avatar
 * Uri before storing it.
 */
package app.chat.ui

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.chat.actions.ChatEditCallback
import app.chat.ui.ChatItemContent
import app.chat.search.MessageResultItem
import app.startup.AppContainer as ChatStore
import app.i18n.translate
import app.profile.UploadImageCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// One class serves several chat callbacks; `kind` picks which one and how the captured values are read.
class ChatActionsLambda(
    private val source: Any?,
    private val media: Any?,
    private val target: Any?,
    private val context: Any?,
    private val state: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

/**
 * The upload callback maps its arguments this way: store becomes source, id becomes media, scope
 * becomes target. Kind is fixed to 3.
 */
constructor(scope: CoroutineScope, store: ChatStore, id: String, context: Context, state: MutableState<*>) :
    this(store, id, scope, context, state, 3)

@Suppress("UNCHECKED_CAST")
override fun invoke(o: Any?): Any? {
    when (kind) {
        0 -> {
// Double tap on a message: react with a heart, animating only when it isn't already the user's reaction.
val msg = source as UiMessage
// A message whose id is 0 or below gets no haptic, no animation and no reaction.
if (msg.messageId > 0L) {
    (media as HapticFeedback).performHapticFeedback(HapticFeedbackType(9))
    val alreadyRed = msg.reactions.any { it.mine && it.emoji == "\u2764\ufe0f" }
    if (!alreadyRed) {
        // The Animatable held in state is restarted from 0 on the captured scope, so the heart
        // sweep replays on every qualifying tap.
        val anim = state as Animatable<Float, AnimationVector1D>
        (target as CoroutineScope).launch(block = AnimateProgressCoroutine(anim))
    }
    (context as ChatViewModel).onReactionToggled(msg, "\u2764\ufe0f")
}
        }
        1 -> {
val text = o as String
// Typing clears any message held for editing before the new text reaches the view model.
val pendingEditRef = target as MutableState<UiMessage?>
pendingEditRef.value = null
(source as ChatViewModel).onInputChanged(
    media as Set<String>,
    text,
    ChatEditCallback(text, context as (String) -> kotlin.Unit, state as MutableState<Boolean>, 4),
)
        }
        2 -> {
val scope = o as LazyListScope
val people = source as List<*>
val messages = media as List<*>
// The people header needs both lists to be non-empty. For example, 3 people and 0 messages show
// the people rows with no header.
if (!people.isEmpty() && !messages.isEmpty()) {
    scope.item(key = "__people", content = ChatItemContent.peopleHeader)
}
// Lazy list keys must be unique across the whole list. Item keys from ChatFunctions(10) and,
// below, ChatFunctions(11) therefore share that space with the fixed "__people" and "__messages"
// header keys.
val peopleKey = ChatFunctions(10) as (Any?) -> Any
val personItem = ChatItemContent(people, target as (Any?) -> Any?, 1)
scope.items(
    count = people.size,
    key = { index -> peopleKey(people[index]) },
    contentType = IndexAccessLambda(3, people),
) { index -> personItem(this, index) }

// Unlike the people header, this one shows whenever any messages exist, even when there are no
// people.
if (!messages.isEmpty()) {
    scope.item(key = "__messages", content = ChatItemContent.messagesHeader)
}
val messageKey = ChatFunctions(11) as (Any?) -> Any
// Each message row receives the two-argument callback from context and the String held in state.
val messageItem = MessageResultItem(messages, context as Function2<*, *, *>, state as String, 1)
scope.items(
    count = messages.size,
    key = { index -> messageKey(messages[index]) },
    contentType = IndexAccessLambda(4, messages),
) { index -> messageItem(this, index) }
        }
        3 -> {
// A null Uri starts no upload.
val uri = o as Uri?
if (uri != null) {
    (target as CoroutineScope).launch(
        block = UploadImageCoroutine(source as ChatStore, media as String, context as Context, uri, state as MutableState<*>),
    )
}
        }
        else -> {
// Nothing happens while the media flag is set or the Uri is null.
val uri = o as Uri?
if (uri != null && !(media as MutableState<Boolean>).value) {
    val appContext = source as Context
    val ct = appContext.contentResolver.getType(uri)
    val isGif = ct?.startsWith("video/") == true
    // Video avatars need the donation rank unless it is already granted.
    if (isGif && !(target as MutableState<Boolean>).value) {
        Toast.makeText(appContext, "Анимированная аватарка доступна с донат-рангом".translate(), Toast.LENGTH_LONG).show()
    } else {
        (context as MutableState<Boolean>).value = isGif
        (state as MutableState<Uri?>).value = uri
    }
}
        }
    }
    // The same Unit is returned whichever branch ran.
    return Unit
}
}
