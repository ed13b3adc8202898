/*
 * Dispatches on kind to one of many small UI callbacks, each casting the captured first and second
 * values, and sometimes the argument, to the types its branch expects. Branches cover renderer
 * attachment, call readiness, a two-element serial descriptor, chat navigation, animation,
 * preferences, reactions, notification clearing, lifecycle observation and graphics layer values.
 * A kind paired with the wrong capture types fails with ClassCastException only when invoked.
 */
package app.call

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import app.chat.ui.ChatActionCache
import app.chat.ui.ChatItemContent
import app.chat.ui.ChatViewModel
import app.chat.ui.IncrementAnimation
import app.chat.ui.IndexAccessLambda
import app.chat.ui.ResetDisposable
import app.chat.ui.UiMessage
import app.common.KeyLambda
import app.session.ActiveChat
import com.fenterio.app.data.remote.Conversation
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.internal.ComposableLambda
import M2.m
import g0.g
import g0.h
import u.m
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import org.webrtc.SurfaceViewRenderer
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.lifecycle.Lifecycle
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavController

@Suppress("UNCHECKED_CAST")
class UiLambda(val first: Any?, val kind: Int, val second: Any?) : (Any?) -> Any? {

    /**
     * Lets callers pass kind first; it only reorders arguments into the primary constructor.
     */
    constructor(kind: Int, first: (Any?) -> Any?, second: Any?) : this(first, kind, second)

    override fun invoke(it: Any?): Any? = when (kind) {
        0 -> {
            val onAttach = first as (SurfaceViewRenderer) -> Any?
            val renderer = second as SurfaceViewRenderer
            onAttach(renderer)
            A.S0_2(onAttach, 4, renderer)
        }
        1 -> {
            // A null call skips the onReady hookup but still reaches A.D_2 with null.
            val call = first as CallSession?
            if (call != null) {
                val state = second as MutableState<Any?>
                call.onReady = { value -> state.value = value }
            }
            A.D_2(7, call)
        }
        2 -> {
            val elementDescriptor = it as ClassSerialDescriptorBuilder
            // Element order sets the indices: first is element 0 and second is element 1.
            elementDescriptor.element("first", (first as KSerializer<*>).descriptor)
            elementDescriptor.element("second", (second as KSerializer<*>).descriptor)
            Unit
        }
        3 -> {
            val userId = it as String
            (second as MutableState<Any?>).value = null
            // For userId u42 the route is chat/u42?jump=0.
            val route = "chat/$userId?jump=0"
            NavController.m(first as NavController, route, null, 6)
            Unit
        }
        4 -> {
            val progress = it as Float
            (first as CoroutineScope).launch { IncrementAnimation(second as Animatable<Float, AnimationVector1D>, progress).animate() }
            Unit
        }
        5 -> {
            val key = it as String
            (first as (String) -> Any?)(key)
            (second as () -> Any?)()
            Unit
        }
        6 -> {
            val items = it as LazyListScope
            val keys = KeyLambda(21)
            val messageList = second as List<*>
            val count = messageList.size
            // Adds messageList.size rows, each built by ChatItemContent from the same list, then
            // one spacer item from ChatActionCache.
            items.m(
                count,
                n.L_2(keys, 5, messageList),
                IndexAccessLambda(0, messageList),
                // The row (ChatItemContent 0) as the composable lambda the compiler makes of it.
                ChatItemContent(messageList, first as (Any?) -> Any?, 0).let { row -> @androidx.compose.runtime.Composable { scope: androidx.compose.foundation.lazy.LazyItemScope, index: Int -> row(scope, index) } }
            )
            items.item(content = K.composable(ChatActionCache.spacerItemLambda))
            Unit
        }
        7 -> {
            val msg = it as UiMessage
            val conversation = second as MutableState<Conversation>
            // An empty discussion skips the callback entirely.
            if (conversation.value.discussion.length > 0) {
                (first as (String, Long?) -> Any?)(conversation.value.discussion, msg.thread)
            }
            Unit
        }
        8 -> {
            val quality = it as Int
            (second as MutableState<Int>).value = quality
            (first as SharedPreferences).edit().putInt("video_quality", quality).apply()
            Unit
        }
        9 -> {
            val key = it as String
            (first as ChatViewModel).onReactionToggled(second as UiMessage, key)
            Unit
        }
        10 -> {
            val context = first as Context
            val conversation = second as MutableState<Conversation>
            // Marks this peer as the active chat, then removes its pending notification.
            ActiveChat.currentNick = conversation.value.peer
            val nick = conversation.value.peer
            val notifications = a1.t_2(context)
            // Notification id is derived from the lowercased nick
            val id = (nick.lowercase(Locale.ROOT).hashCode() and 0x7fffffff) % 1000000 + 1000
            notifications.a.cancel(null, id)
            ResetDisposable(1)
        }
        11 -> {
            val key = it as String
            (second as app.chat2.ChatViewModel).reset()
            (first as (String) -> Any?)(key)
            Unit
        }
        12 -> {
            val target = second as ExoPlayer
            val listener = M2.n_2(2, target)
            val registry = first as Lifecycle
            // The observer is added here; N2.k_2 gets the same registry, listener and player and
            // is the branch's result.
            registry.addObserver(listener)
            N2.k_2(registry, listener, target, 3)
        }
        else -> {
            val layer = it as GraphicsLayerScope
            layer.g((first as androidx.compose.runtime.IntState).intValue.toFloat())
            // A true boolean state gives -1, a false one 1.
            layer.h(if ((second as MutableState<Boolean>).value) -1.0f else 1.0f)
            Unit
        }
    }
}
