package screens

import actions.MainActivityAction
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import app.nav.graph.NavConfigFunction
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.call.UiLambda
import app.chat.ui.AnimatedTextVisibility
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.chat.nav.NavigateCallback
import app.chat.nav.RouteHandler
import app.chat.nav.ScreenBuilder
import app.screens.InvitePrompt
import app.startup.AppContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The app's navigation: the graph ScreenBuilder kind 0 builds (login while logged out, home while
 * logged in, chat, groups, profile), and the links the app is opened with.
 */
@Composable
fun AppRoot(
    container: AppContainer,
    loggedIn: Boolean,
    pendingRoute: String?,
    onRouteHandled: MainActivityAction,
    modifier: Modifier?,
) {
    val navController = rememberNavController()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val openChat = remember(navController) { RouteHandler(navController, 0) }
    // The notice the chat screen raises (a failed send, a restricted chat).
    val notice = remember { mutableStateOf<Any?>(null) }
    // The graph is the first commit's (ScreenBuilder kind 0): login, home, chat, the group screens
    // and the profile route, whose chat takes the profile's place (NavigateCallback kind 0).
    val graph = remember(navController, container) { ScreenBuilder(navController, container, scope, context, openChat, notice, NavigateCallback(navController, 0)) }
    // Routes slide and fade in and out (NavConfigFunction kinds 22 to 25, the size change kind 1).
    NavHost(
        navController,
        startDestination = if (loggedIn) "home" else "login",
        modifier = modifier ?: Modifier,
        enterTransition = { NavConfigFunction(22)(this) as EnterTransition },
        exitTransition = { NavConfigFunction(23)(this) as ExitTransition },
        popEnterTransition = { NavConfigFunction(24)(this) as EnterTransition },
        popExitTransition = { NavConfigFunction(25)(this) as ExitTransition },
        sizeTransform = { NavConfigFunction(1)(this) as SizeTransform },
        builder = graph,
    )
    // An invite link (j:<code>) waits for its preview's answer; a channel link (h:<slug>) opens
    // the channel's page.
    val invite = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(pendingRoute, loggedIn) {
        if (loggedIn && pendingRoute != null && pendingRoute.startsWith("j:")) {
            invite.value = pendingRoute.removePrefix("j:")
            onRouteHandled()
        }
        if (loggedIn && pendingRoute != null && pendingRoute.startsWith("h:")) {
            val channel = container.conversationRepository.resolveChannel(pendingRoute.removePrefix("h:")).getOrNull()
            // Navigation belongs to the main thread, whichever thread the request came back on.
            withContext(Dispatchers.Main.immediate) {
                channel?.let(RouteHandler(navController, 3))
                onRouteHandled()
            }
        }
    }
    // The notice shows above the input for a few seconds (ChatUiKt.AnimatedTextVisibility).
    AnimatedTextVisibility(
        notice.value as String?,
        Modifier.fillMaxSize().wrapContentSize(Alignment.BottomCenter).padding(bottom = 96.dp),
    ) { notice.value = null }
    // The invite's chat opens with the invite closed (UiLambda kind 3).
    invite.value?.let { code -> InvitePrompt(container, code, UiLambda(navController, 3, invite) as (String) -> Unit) { invite.value = null } }
    // A chat link the activity was opened with (c:<nick>) opens that chat once signed in.
    LaunchedEffect(pendingRoute, loggedIn) {
        if (loggedIn && pendingRoute != null && pendingRoute.startsWith("c:")) {
            openChat(pendingRoute.removePrefix("c:"))
            onRouteHandled()
        }
        // A profile link (p:<nick>) opens that profile (NavigateCallback kind 1).
        if (loggedIn && pendingRoute != null && pendingRoute.startsWith("p:")) {
            NavigateCallback(navController, 1)(pendingRoute.removePrefix("p:"))
            onRouteHandled()
        }
    }
}
