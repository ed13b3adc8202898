/*
 * Supplies the composable body for two navigation destinations, chosen by which constructor built
 * the instance. Kind 0 renders a ProfileContentLauncher backed by a LoginViewModel. Kind 1 renders
 * ChatScreen for the peer named in the back-stack entry. Both constructors park their extra
 * objects in the untyped handler and extra fields, and invoke casts them back according to kind,
 * so the constructors and the casts must stay in step.
 */
package app.chat.nav

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import app.media.actions.MediaActionLambda
import kotlinx.coroutines.flow.first
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.account.LoginViewModelFactory
import app.login.LoginViewModel
import app.settings.AppSettings
import app.startup.AppContainer
import app.chat.ui.ChatScreen
import app.chat.ui.ChatViewModel
import app.chat.ui.ConversationViewModelFactory
import app.ui.ProfileContentLauncher
import kotlinx.coroutines.CoroutineScope

class ChatDestinationContent : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    private val kind: Int
    private val navController: NavController
    private val appState: AppContainer
    private val handler: Any
    private val extra: Any

    /**
     * Kind 0: handler holds the CoroutineScope and extra holds the Context, matching the casts in
     * the kind 0 branch of invoke.
     */
    constructor(navController: NavController, appState: AppContainer, scope: CoroutineScope, context: Context) {
        kind = 0
        this.navController = navController
        this.appState = appState
        handler = scope
        extra = context
    }

    /**
     * Kind 1: handler holds the callback and extra holds the MutableState<String> that onBack
     * writes into.
     */
    constructor(
        appState: AppContainer,
        navController: NavController,
        callback: (String) -> Unit,
        state: MutableState<String>,
    ) {
        kind = 1
        this.appState = appState
        this.navController = navController
        handler = callback
        extra = state
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        if (kind == 0) {
            // While LambdaHolder.enabled holds true, back presses are intercepted and run
            // NavigateAction kind 0.
            val enabled = LambdaHolder.enabled.value
            val onChat = remember(navController) { NavigateAction(navController, 0) }
            BackHandler(enabled, onChat)
            val graph = appState.profileStore
            val c = appState.client
            val factory = LoginViewModelFactory(c, graph)
            val vm = viewModel<LoginViewModel>(factory = factory)
            val coroutineScope = handler as CoroutineScope
            val ctx = extra as Context
            // Keyed on all four captured objects, so a new LaunchAction is built only when one of
            // them changes.
            val onLaunch = remember(coroutineScope, ctx, appState, navController) {
                LaunchAction(coroutineScope, navController, ctx, appState, 0)
            }
            ProfileContentLauncher(vm, onLaunch)
        } else {
            // Without a peer argument the destination composes nothing.
            val peer = entry.arguments?.getString("peer") ?: return
            // The fallback applies only when arguments is null; a bundle without jump already
            // yields 0 from getLong.
            val jump = entry.arguments?.getLong("jump") ?: 0L
            // Lowercasing makes the key ignore case: peers "Alice" and "alice" both give
            // "chat:alice" and share one ChatViewModel in the current ViewModelStoreOwner.
            val vmKey = "chat:" + peer.lowercase()
            val factory = ConversationViewModelFactory(
                appState.conversationRepository,
                appState.storage,
                peer,
                appState.sender,
            )
            val vm = viewModel<ChatViewModel>(key = vmKey, factory = factory)
            val conversations = appState.conversationRepository.state.collectAsState()
            // AppSettings() is used until the settings flow emits.
            val settings = appState.settings.collectAsState(AppSettings())
            val list = conversations.value
            // Passed positionally to ChatScreen: composer carries fontScale and loading carries
            // compactMode.
            val composer = settings.value.fontScale
            val loading = settings.value.compactMode
            val onLoad = remember(navController) { NavigateAction(navController, 5) }
            val onClick = remember(navController) { NavigateCallback(navController, 2) }
            val onName = remember(navController) { NavigateCallback(navController, 3) }
            // Unkeyed, so one setter lives for this composition; kind 0 stores the String it
            // receives into the state given to the second constructor.
            val onBack = remember { StateSetter(0, extra as MutableState<Any?>) }
            val onDismiss = remember(navController) { ChatJumpNavigation(navController, 1) }
            // A tapped name (a mention, a #tag, a joined group's id): MediaActionLambda kind 1.
            val scope = rememberCoroutineScope()
            // Empty until the effect below reads the first emission of the profile store and
            // copies its nick; the effect restarts if appState changes.
            val me = remember { mutableStateOf("") }
            LaunchedEffect(appState) { me.value = appState.profileStore.store.first().nick }
            val onTapName = remember(navController) { MediaActionLambda(navController, scope, me, appState, 1) }
            ChatScreen(
                vm,
                list,
                composer,
                onLoad,
                loading,
                jump,
                onTapName as (String) -> Unit,
                onClick,
                onName,
                onBack,
                onDismiss,
            )
        }
    }
}
