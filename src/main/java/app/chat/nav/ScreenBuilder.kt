/*
 * Builds three kinds of Compose content from one class: the navigation graph, the message list
 * items, and the send step for a picked media file. Each secondary constructor fixes the kind and
 * stores its arguments in the same eight untyped fields, so the field names fit only kind 0.
 * invoke casts the fields back according to the kind. Kind 0 registers routes on a
 * NavGraphBuilder, kind 1 adds keyed items to a LazyListScope, and kind 2 saves the draft text
 * before sending.
 */
package app.chat.nav

import android.content.Context
import android.net.Uri

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import app.startup.AppContainer
import app.media.actions.VideoEdit
import app.chat.ui.ChatViewModel
import app.chat.ui.PeerChatParams
import app.chat.ui.MessageListItemContent
import app.chat.ui.UiMessage
import app.screens.NewChannelScreen
import app.screens.NewGroupScreen

import kotlinx.coroutines.CoroutineScope

/** Kind 0 builds the navigation graph, kind 1 the message list, kind 2 sends a picked media file. */
class ScreenBuilder private constructor(
    private val kind: Int,
    private val navController: Any?,
    private val appContainer: Any?,
    private val navEvent: Any?,
    private val context: Any?,
    private val callback: Any?,
    private val active: Any?,
    private val onBack: Any?,
) : (Any?) -> Unit {

    constructor(
        navController: NavController,
        appContainer: AppContainer,
        navEvent: CoroutineScope,
        context: Context,
        callback: (String) -> Unit,
        active: MutableState<*>,
        onBack: (String) -> Unit,
    ) : this(0, navController, appContainer, navEvent, context, callback, active, onBack)

    /**
     * The messages land in navController and the actions in appContainer; the states keep their
     * own slot names.
     */
    constructor(
        messages: List<UiMessage>,
        actions: PeerChatParams,
        active: MutableState<*>,
        navEvent: MutableState<*>,
        context: MutableState<*>,
        callback: MutableState<*>,
        onBack: MutableState<*>,
    ) : this(1, messages, actions, navEvent, context, callback, active, onBack)

    /**
     * The view model lands in navController and the uri in appContainer.
     */
    constructor(
        viewModel: ChatViewModel,
        context: Context,
        uri: Uri,
        active: MutableState<*>,
        navEvent: MutableState<*>,
        callback: MutableState<*>,
        onBack: MutableState<*>,
    ) : this(2, viewModel, uri, navEvent, context, callback, active, onBack)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> {
                val graphBuilder = obj as NavGraphBuilder
                val container = appContainer as AppContainer
                val scope = navEvent as CoroutineScope
                val activityContext = context as Context
                val controller = navController as NavController
                // The destination contents are called from a lambda: their compiled classes lack the
                // erased invoke that NavHost calls through Function4.
                val login = ChatDestinationContent(controller, container, scope, activityContext)
                graphBuilder.composable("login") { login(this, it) }
                val openChat = callback as (String) -> Unit
                val home = DestinationContent(container, controller, openChat, 1)
                graphBuilder.composable("home") { home(this, it) }
                // jump defaults to 0, so a route with no ?jump= part still resolves; RouteHandler
                // always passes jump=0 anyway.
                val chatArguments = listOf(
                    navArgument("peer") { type = NavType.StringType },
                    navArgument("jump") {
                        type = NavType.LongType
                        defaultValue = 0L
                    },
                )
                val activeState = active as MutableState<*>
                val chat = ChatDestinationContent(container, controller, openChat, activeState as MutableState<String>)
                // RouteHandler compares against this same route string to decide whether to pop
                // back instead of navigating, so both must change together.
                graphBuilder.composable("chat/{peer}?jump={jump}", chatArguments) { chat(this, it) }
                graphBuilder.composable("newgroup") { NewGroupScreen(container, controller) }
                graphBuilder.composable("newchannel") { NewChannelScreen(container, controller) }
                val groupArguments = listOf(navArgument("id") { type = NavType.StringType })
                val group = DestinationContent(container, controller, openChat, 2)
                graphBuilder.composable("group/{id}", groupArguments) { group(this, it) }
                val profileArguments = listOf(navArgument("peer") { type = NavType.StringType })
                val back = onBack as (String) -> Unit
                // The profile screen gets onBack as its string callback, while home and group get
                // openChat.
                val profile = DestinationContent(container, controller, back, 0)
                graphBuilder.composable("profile/{peer}", profileArguments) { profile(this, it) }
            }
            1 -> {
                val listScope = obj as LazyListScope
                val messages = navController as List<UiMessage>
                val actions = appContainer as PeerChatParams
                val activeState = active as MutableState<*>
                val secondState = navEvent as MutableState<*>
                val thirdState = context as MutableState<*>
                val fourthState = callback as MutableState<*>
                val fifthState = onBack as MutableState<*>
                // Items are keyed by message id, so ids must be unique within the list, since
                // Compose rejects duplicate keys. Each item receives the whole list twice plus its
                // own index.
                listScope.items(messages.size, key = { messages[it].messageId }) { index ->
                    MessageListItemContent(messages, messages, actions, activeState as MutableState<Long>, secondState as MutableState<Set<Long>>, thirdState as MutableState<Long>, fourthState as MutableState<Pair<UiMessage?, Long>?>, fifthState as MutableState<Set<Long>>)(this, index)
                }
            }
            else -> {
                // A null edit is allowed and selects the photo path below; the active state is
                // cleared before anything else.
                val edit = obj as VideoEdit?
                (active as MutableState<Any?>).value = null
                val text = (navEvent as MutableState<String>).value
                val viewModel = navController as ChatViewModel
                viewModel.inputText.value = text
                // The text is written back to the view model and saved under peerId before the
                // send starts.
                viewModel.draftStore.save(viewModel.peerId, text)
                val uri = appContainer as Uri
                val quality = callback as MutableState<Int>
                val activityContext = context as Context
                val progress = onBack as MutableState<Any?>
                // Without an edit, the uri is sent as a one-item photo list; with an edit,
                // sendMediaFile receives it. Both paths read quality at this moment and report
                // progress by writing to the progress state.
                if (edit == null) {
                    ChatViewModel.sendPhotos(viewModel, activityContext, listOf(uri), quality.value, { progress.value = it })
                } else {
                    viewModel.sendMediaFile(activityContext, uri, null, edit, quality.value, { progress.value = it })
                }
            }
        }
    }
}
