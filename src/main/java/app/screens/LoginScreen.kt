package app.screens

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.account.LoginViewModelFactory
import app.chat.nav.LaunchAction
import app.login.LoginViewModel
import app.startup.AppContainer
import app.ui.ProfileContentLauncher
import kotlinx.coroutines.CoroutineScope

/**
 * The login route: the login flow, which restarts the app signed in once it succeeds.
 */
@Composable
fun LoginScreen(navController: NavController, container: AppContainer, scope: CoroutineScope, context: Context) {
    val viewModel = viewModel<LoginViewModel>(factory = LoginViewModelFactory(container.client, container.profileStore))
    val onLaunch = remember(scope, navController, context, container) {
        LaunchAction(scope, navController, context, container, 0)
    }
    ProfileContentLauncher(viewModel, onLaunch)
}
