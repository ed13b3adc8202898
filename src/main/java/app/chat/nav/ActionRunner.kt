/*
 * Bundles ten actions into one callable class: the constructor stores four untyped slots plus a
 * kind, and invoke casts those slots to whatever the chosen branch expects. The two secondary
 * constructors only reorder their arguments, so the coroutine scope lands in target and the
 * AppContainer in dependency. Each branch either changes Compose state directly or launches
 * suspend work on the given scope. Kind 0 reads and clears the pending-redirect flag held by
 * MainRedirector before asking it to start MainActivity. A slot holding the wrong type fails with
 * ClassCastException only when its branch runs.
 */
package app.chat.nav

import android.content.Context

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player

import androidx.navigation.NavController

import app.startup.AppContainer
import app.nav.graph.NavConfigFunction
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import app.chat.ui.AnimateThenCallbackCoroutine
import app.chat2.ChatViewModel as ChatListViewModel
import app.chat.ui.ChatViewModel
import app.chat.ui.UiMessage
import app.chat.muteChat
import app.drawing.LocaleStrings
import friends.RemoveFriend
import friends.SendFriendRequest
import app.util.NameValuePair
import app.polls.schedulePoll

import com.fenterio.app.data.remote.ChatView
import com.fenterio.app.data.remote.FriendView
import com.fenterio.app.data.remote.GroupView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The login destination builds kind 0 under this name, the action that ends the login. */
internal typealias LaunchAction = ActionRunner

/** One of several click actions, chosen by [kind]; the other fields hold what that action needs. */
internal class ActionRunner(
    private val target: Any?,
    private val subject: Any?,
    private val argument: Any?,
    private val dependency: Any?,
    private val kind: Int,
) : () -> Unit {

    /**
     * Puts the scope in target and the AppContainer in dependency, passing subject and argument
     * through; this matches the slots that kind 8 and the fallback branch read.
     */
    constructor(scope: CoroutineScope, appContainer: AppContainer, subject: Any?, argument: Any?, kind: Int) :
        this(scope, subject, argument, appContainer, kind)

    /**
     * Same reordering with a MutableState in subject, the shape that kinds 6 and 7 read.
     */
    constructor(scope: CoroutineScope, state: MutableState<*>, appContainer: AppContainer, argument: Any?, kind: Int) :
        this(scope, state, argument, appContainer, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val q = MainRedirector.redirectPending
                // The flag is cleared before launching, so a second click starts MainActivity only
                // if the flag was set again. Otherwise it goes home, the login popped (NavConfigFunction 26).
                if (q.value) {
                    q.value = false
                    val appContainer = dependency as AppContainer
                    val activity = argument as Context
                    (target as CoroutineScope).launch { MainRedirector.startMainActivity(activity, appContainer) }
                } else {
                    (subject as NavController).navigate("home") { launchSingleTop = true; NavConfigFunction(26)(this) }
                }
            }
            1 -> {
                val started = subject as MutableState<Boolean>
                // The flag is set before launching and is never cleared here, so repeated clicks
                // start the animation only once.
                if (!started.value) {
                    started.value = true
                    val animation = argument as Animatable<Float, AnimationVector1D>
                    val onDone = dependency as () -> Unit
                    (target as CoroutineScope).launch(block = AnimateThenCallbackCoroutine(animation, onDone))
                }
            }
            2 -> {
                val messages = (argument as MutableState<List<UiMessage>>).value
                val selectedIds = (dependency as MutableState<Set<Any?>>).value
                // filter keeps message order, not selection order: bodies a, b, c with a and c
                // selected give "a\nc". Ids missing from messages are ignored, an empty selection
                // copies an empty string, and the selection is cleared after the copy.
                val selected = messages.filter { selectedIds.contains(it.messageId) }
                val text = selected.joinToString("\n") { it.body }
                (target as ClipboardManager).setText(AnnotatedString(text))
                (subject as ChatViewModel)._selectedIds.value = emptySet()
            }
            3 -> {
                val fraction = subject as MutableFloatState
                // The seek and the stored position both use fraction times duration; for example,
                // 0.5 of 120000 gives 60000, and toLong truncates toward zero.
                val duration = argument as MutableLongState
                (target as Player).seekTo((fraction.floatValue * duration.longValue).toLong())
                (dependency as MutableLongState).longValue = (fraction.floatValue * duration.longValue).toLong()
                // Reset only after both uses above, because both of them read the fraction.
                fraction.floatValue = -1.0f
            }
            4 -> {
                val chat = subject as ChatView
                val enabled = (argument as MutableState<Boolean>).value
                val viewModel = target as ChatListViewModel
                // The nick and the enabled value are read at click time. The update runs later on
                // the view model's scope, while the dependency state is set to null at once
                // without waiting for it.
                val nick = chat.nick
                viewModel.viewModelScope.launch { viewModel.updateChat(nick, enabled) }
                (dependency as MutableState<Any?>).value = null
            }
            5 -> {
                val group = target as GroupView
                // An empty invite sets the argument flag instead of copying. Otherwise the invite
                // is copied and a notice translated by LocaleStrings is put in the dependency
                // state.
                if (group.invite.isEmpty()) {
                    (argument as MutableState<Boolean>).value = true
                } else {
                    (subject as ClipboardManager).setText(AnnotatedString(group.invite))
                    val message = LocaleStrings.translate("\u0421\u0441\u044b\u043b\u043a\u0430 \u0441\u043a\u043e\u043f\u0438\u0440\u043e\u0432\u0430\u043d\u0430")
                    (dependency as MutableState<String?>).value = message
                }
            }
            6 -> {
                val input = subject as MutableState<String>
                // Trims, then drops one leading @: "  @bob " becomes "bob" and "@@bob" becomes
                // "@bob". A lone "@" becomes empty, so no request is sent.
                val value = input.value.trim().removePrefix("@")
                if (value.length > 0) {
                    val appContainer = dependency as AppContainer
                    val status = argument as MutableState<*>
                    (target as CoroutineScope).launch(block = SendFriendRequest(appContainer, value, status as MutableState<Any?>, input as MutableState<Any?>, null) as suspend CoroutineScope.() -> Unit)
                }
            }
            // The subject state is set to null before the removal is launched, so it does not wait
            // for RemoveFriend to finish.
            7 -> {
                (subject as MutableState<Any?>).value = null
                val appContainer = dependency as AppContainer
                val friend = argument as FriendView
                (target as CoroutineScope).launch(block = RemoveFriend(appContainer, friend, null) as suspend CoroutineScope.() -> Unit)
            }
            // The mute runs on the given scope with the peer and chat captured at click time.
            8 -> {
                val appContainer = dependency as AppContainer
                val peer = subject as String
                val chat = argument as ChatView
                (target as CoroutineScope).launch { muteChat(appContainer, peer, chat) }
            }
            else -> {
                // Every kind other than 0 to 8 lands here and schedules the poll for the
                // NameValuePair in subject.
                val appContainer = dependency as AppContainer
                val entry = subject as NameValuePair
                val activity = argument as Context
                (target as CoroutineScope).launch { schedulePoll(appContainer, entry, activity) }
            }
        }
    }
}
