package screens

import actions.MainActivityAction
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.chat.ui.FriendsListLambda
import kotlinx.coroutines.delay
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.chat.nav.RouteHandler
import app.chat.ui.ChatScreen
import app.screens.HomeScreen
import app.screens.LoginScreen
import app.startup.AppContainer

/**
 * The app's navigation: login while logged out, home while logged in, and the chat that home
 * opens (the chat route as ScreenBuilder kind 0 builds it).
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
    NavHost(navController, startDestination = if (loggedIn) "home" else "login", modifier = modifier ?: Modifier) {
        composable("login") { LoginScreen(navController, container, scope, context) }
        composable("home") { HomeScreen(container, navController, openChat) }
        val chatArguments = listOf(
            navArgument("peer") { type = NavType.StringType },
            navArgument("jump") {
                type = NavType.LongType
                defaultValue = 0L
            },
        )
        composable("chat/{peer}?jump={jump}", chatArguments) { entry ->
            ChatScreen(entry, container, navController, openChat, notice)
        }
    }
    // The notice shows above the input for a few seconds (FriendsListLambda kind 5 draws it).
    AnimatedVisibility(
        visible = notice.value != null,
        modifier = Modifier.fillMaxSize().wrapContentSize(Alignment.BottomCenter).padding(bottom = 96.dp),
    ) { FriendsListLambda(5, notice)(this) }
    LaunchedEffect(notice.value) {
        if (notice.value != null) {
            delay(3000)
            notice.value = null
        }
    }
    // A chat link the activity was opened with (c:<nick>) opens that chat once signed in.
    LaunchedEffect(pendingRoute, loggedIn) {
        if (loggedIn && pendingRoute != null && pendingRoute.startsWith("c:")) {
            openChat(pendingRoute.removePrefix("c:"))
            onRouteHandled()
        }
    }
}
