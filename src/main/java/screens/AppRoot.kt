package screens

import actions.MainActivityAction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.chat.nav.RouteHandler
import app.screens.HomeScreen
import app.screens.LoginScreen
import app.startup.AppContainer

/**
 * The app's navigation: login while logged out, home while logged in.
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
    NavHost(navController, startDestination = if (loggedIn) "home" else "login", modifier = modifier ?: Modifier) {
        composable("login") { LoginScreen(navController, container, scope, context) }
        composable("home") { HomeScreen(container, navController, remember(navController) { RouteHandler(navController, 0) }) }
    }
}
